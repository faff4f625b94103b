/*
 * Holds one state's code, sigla and name; with no setters, only package code or reflection fills
 * the fields.
 */
package br.net.valletor.app.models.endereco;

public class UF {
    int codestado;
    String siglaestado;
    String nomeestado;

    public int getCodestado() {
        return codestado;
    }

    public String getSiglaestado() {
        return siglaestado;
    }

    public String getNomeestado() {
        return nomeestado;
    }
}
