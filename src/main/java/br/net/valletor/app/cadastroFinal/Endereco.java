/*
 * Holds one address returned by the postal-code lookup in CadastroFinal.getEnderecoCep, pairing
 * numeric codes for street, neighbourhood, city and state with their display names. Values are
 * fixed in the constructor and read through getters, with no setters.
 */
package br.net.valletor.app.cadastroFinal;

//Classe do retorno da API da pequisa do CEP, para o CadastroFinal
public class Endereco {
    int codlogradouro, codbairro, codcidade, codestado;
    String cep, logradouro, nomeestado, siglaestado, cidade, bairro;

    /**
     * Arguments must come in this order: codes for street, neighbourhood, city and state, then
     * state abbreviation before state name. This differs from the field declaration order.
     */
    public Endereco(int codlogradouro, int codbairro, int codcidade, int codestado, String siglaestado, String nomeestado, String cidade, String bairro, String logradouro) {
        this.codlogradouro = codlogradouro;
        this.codbairro = codbairro;
        this.codcidade = codcidade;
        this.codestado = codestado;
        this.siglaestado = siglaestado;
        this.nomeestado = nomeestado;
        this.cidade = cidade;
        this.bairro = bairro;
        this.logradouro = logradouro;
    }

    public int getCodlogradouro() {
        return codlogradouro;
    }

    public int getCodbairro() {
        return codbairro;
    }

    public int getCodcidade() {
        return codcidade;
    }

    public int getCodestado() {
        return codestado;
    }

    public String getCep() {
        return cep;
    }

    public String getSiglaestado() {
        return siglaestado;
    }

    public String getNomeestado() {
        return nomeestado;
    }

    public String getCidade() {
        return cidade;
    }

    public String getBairro() {
        return bairro;
    }

    public String getLogradouro() {
        return logradouro;
    }
}
