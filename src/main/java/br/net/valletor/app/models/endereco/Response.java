package br.net.valletor.app.models.endereco;

/**
 * Answer of api/leads/abrir_lead.
 */
public class Response {
    int status;
    String mensagem;

    public int getStatus() {
        return status;
    }

    public String getMensagem() {
        return mensagem;
    }
}
