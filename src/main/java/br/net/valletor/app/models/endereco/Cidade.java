/*
 * A city code and name, used by Endereco and Conexao.
 */
package br.net.valletor.app.models.endereco;

public class Cidade {
    int codcidade;
    String cidade;

    public int getCodcidade() {
        return codcidade;
    }

    public String getCidade() {
        return cidade;
    }
}
