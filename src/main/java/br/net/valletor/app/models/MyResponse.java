package br.net.valletor.app.models;

/**
 * Plain status and message answer (resetPassword); Vendas and endereco.Response are the same answer.
 */
public class MyResponse {
    /**
     * Vendas adds nothing, so status and mensagem are the whole answer.
     */
    int status;
    String mensagem;

    public int getStatus() {
        return status;
    }

    public String getMensagem() {
        return mensagem;
    }
}
