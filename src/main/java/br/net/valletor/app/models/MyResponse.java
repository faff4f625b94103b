package br.net.valletor.app.models;

/**
 * Plain status and message answer (resetPassword).
 */
public class MyResponse {
    int status;
    String mensagem;

    public int getStatus() {
        return status;
    }

    public String getMensagem() {
        return mensagem;
    }
}
