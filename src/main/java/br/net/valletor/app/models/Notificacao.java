package br.net.valletor.app.models;

/**
 * A push message kept in the SharedPreferences list, tagged with the id of the user it came for.
 */
public class Notificacao {
    String titulo;
    String mensagem;
    /**
     * The user's id lets messages for several users share one stored list.
     */
    int id_cliente;

    public Notificacao(String titulo, String mensagem, int id_cliente) {
        this.titulo = titulo;
        this.mensagem = mensagem;
        this.id_cliente = id_cliente;
    }

    public String getMensagem() {
        return mensagem;
    }

    public int getId_cliente() {
        return id_cliente;
    }
}
