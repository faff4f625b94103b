package br.net.valletor.app.models;

/**
 * Answer of the account, sale and ticket calls of LogaServices. status 1 means success; the other
 * fields come only with the calls that send them (cadastro is the MK person of checkCPF, venda the
 * sale of cadastraVendas, url the PDF address of segundaVia).
 */
public class UserResponse {
    int status;
    String mensagem;
    String token;
    Usuario usuario;
    /**
     * Same type as usuario, but it holds the MK person from checkCPF, not the logged user.
     */
    Usuario cadastro;
    Venda venda;
    /**
     * FaturasAdapter opens it only when status is 1.
     */
    String url;

    public int getStatus() {
        return status;
    }

    public String getMensagem() {
        return mensagem;
    }

    public String getToken() {
        return token;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public Usuario getCadastro() {
        return cadastro;
    }

    public Venda getVenda() {
        return venda;
    }

    public String getUrl() {
        return url;
    }
}
