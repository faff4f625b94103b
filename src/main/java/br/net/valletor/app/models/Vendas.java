package br.net.valletor.app.models;

/**
 * Answer of the sale scheduling and sale lookup calls.
 */
public class Vendas {
    int status;
    String mensagem;

    public int getStatus() {
        return status;
    }

    public String getMensagem() {
        return mensagem;
    }
}
