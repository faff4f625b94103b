/*
 * Holds a street name with its numeric code; only the name has a getter.
 */
package br.net.valletor.app.models.endereco;

public class Logradouro {
    public String logradouro;
    public int codlogradouro;

    public String getLogradouro() {
        return logradouro;
    }
}
