/*
 * A bairro name with its code, listed in Endereco and Conexao.
 */
package br.net.valletor.app.models.endereco;

public class Bairro {
    public String bairro;
    public int codbairro;

    public String getBairro() {
        return bairro;
    }
}
