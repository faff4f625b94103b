/*
 * A plain data holder for one connection, filled from server answers. Its address parts are
 * endereco objects. Only nome_ssid and senha have setters, so they are the only fields the app can
 * change after reading.
 */
package br.net.valletor.app.models;

import br.net.valletor.app.models.endereco.Bairro;
import br.net.valletor.app.models.endereco.Cidade;
import br.net.valletor.app.models.endereco.Logradouro;
import br.net.valletor.app.models.endereco.UF;

/**
 * One connection of the customer, and the answer of the calls about one connection: Wi-Fi info
 * (nome_ssid, senha), signal readings, offered speed and the speed change (status).
 */
public class Conexao {
    /**
     * Result code of the call that returned this object; codconexao is the connection's id, which
     * MainActivity stores as ult_con.
     */
    int status;
    int codconexao;
    int numero;
    UF uf;
    Cidade cidade;
    Bairro bairro;
    Logradouro logradouro;
    /**
     * Wi-Fi name and password, the two fields with setters.
     */
    String nome_ssid;
    String senha;
    /**
     * The speed and the equipment readings below are kept as strings exactly as received.
     */
    String velocidade;
    String temperatura;
    String tensao;
    String potencia_recebida;
    String potencia_transmissao;
    String corrente_transmissao;

    public int getStatus() {
        return status;
    }

    public int getCodconexao() {
        return codconexao;
    }

    public int getNumero() {
        return numero;
    }

    public UF getUf() {
        return uf;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public Bairro getBairro() {
        return bairro;
    }

    public Logradouro getLogradouro() {
        return logradouro;
    }

    public String getNome_ssid() {
        return nome_ssid;
    }

    public void setNome_ssid(String nome_ssid) {
        this.nome_ssid = nome_ssid;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getVelocidade() {
        return velocidade;
    }

    public String getTemperatura() {
        return temperatura;
    }

    public String getTensao() {
        return tensao;
    }

    public String getPotencia_recebida() {
        return potencia_recebida;
    }

    public String getPotencia_transmissao() {
        return potencia_transmissao;
    }

    public String getCorrente_transmissao() {
        return corrente_transmissao;
    }
}
