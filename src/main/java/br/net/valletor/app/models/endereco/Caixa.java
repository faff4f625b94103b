package br.net.valletor.app.models.endereco;

/**
 * Answer of api/viability: status 1 with the nearest caixa and its free ports.
 */
public class Caixa {
    int status;
    String caixa;
    /**
     * Meaningful only when status is 1.
     */
    int portasDisponiveis;

    public int getStatus() {
        return status;
    }

    public String getCaixa() {
        return caixa;
    }

    public int getPortasDisponiveis() {
        return portasDisponiveis;
    }
}
