/*
 * Holds one entry of a reply list: its own id, the id_chamado it belongs to, a visualizada int,
 * the user_loga author, a data string and the texto body. The getter names drop the underscores
 * (getIdChamado, getUserLoga) while the fields keep them.
 */
package br.net.valletor.app.models;

public class ChamadoRespostaList {
    int id;
    int id_chamado;
    int visualizada;
    String user_loga;
    String data;
    String texto;



    public ChamadoRespostaList(int id, int id_chamado, int visualizada, String user_loga, String data, String texto) {
        this.id = id;
        this.id_chamado = id_chamado;
        this.visualizada = visualizada;
        this.user_loga = user_loga;
        this.data = data;
        this.texto = texto;
    }

    /**
     * Leaves the ints at 0 and the strings null; only data and texto have setters, so the other
     * fields keep these defaults unless same-package code writes them directly.
     */
    public ChamadoRespostaList() {

    }

    public int getId() {
        return id;
    }

    public int getIdChamado() {
        return id_chamado;
    }

    public int getVisualizada() {
        return visualizada;
    }

    public String getUserLoga() {
        return user_loga;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
