package br.net.valletor.app.models.endereco;

/**
 * Free ports of one caixa.
 */
public class Disponibilidade {
    /**
     * An int, so a missing value reads as 0 free ports.
     */
    int quantidade;

    public int getQuantidade() {
        return quantidade;
    }
}
