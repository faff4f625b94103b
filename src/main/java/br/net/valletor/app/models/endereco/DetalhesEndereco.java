package br.net.valletor.app.models.endereco;

/**
 * One address (number, and apartment when there is one) with the caixa that serves it.
 */
public class DetalhesEndereco {
    /**
     * May be absent. numero is public and has no getter.
     */
    String apartamento;
    public String numero;
    String caixa;

    public String getApartamento() {
        return apartamento;
    }

    public String getCaixa() {
        return caixa;
    }
}
