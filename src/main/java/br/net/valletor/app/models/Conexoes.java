package br.net.valletor.app.models;

import java.util.List;

/**
 * The customer's connections (busca_conexoes, checa_estado), kept inside the stored Usuario.
 * status 4: no connection; 1: not boosted yet; other: boosted. senhaEssid marks that the Wi-Fi
 * name and password were read (Usuario reads the fields directly).
 */
public class Conexoes {
    int status;
    String mensagem;
    /**
     * The home screen treats a null list like several connections and opens the picker.
     */
    List<Conexao> conexoes;
    boolean senhaEssid;

    public int getStatus() {
        return status;
    }

    public String getMensagem() {
        return mensagem;
    }

    public List<Conexao> getConexoes() {
        return conexoes;
    }

    public void setSenhaEssid(boolean senhaEssid) {
        this.senhaEssid = senhaEssid;
    }
}
