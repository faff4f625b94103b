/*
 * Holds one attendance record as plain values: two int identifiers, a protocol string, the opening
 * date and time as separate strings, operator, classification, who made contact and how, plus a
 * finalizado string. The constructor fills nine fields and leaves finalizado out, so that one must
 * be set afterwards through its setter. Nothing is parsed, validated or derived, and each getter
 * and setter only reads or writes its own field.
 */
package br.net.valletor.app.models;

public class Chamado {
/**
 * Not a constructor parameter, so it stays null on every new instance until setFinalizado is
 * called; code reading it straight after construction gets null.
 */
String finalizado;
    /**
     * These fields carry no access modifier, so classes in the same package can read and write
     * them directly without going through the setters.
     */
    int codatendimento;
    int conexao;
    String protocolo;
    String dt_abertura;
    String hr_abertura;
    String operador_atendimento;
    String classificacao_atendimento;
    String quem_contatou;
    String como_foi_contato;

    public String getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(String finalizado) {
        this.finalizado = finalizado;
    }

    /**
     * Seven of the nine parameters are Strings in a row, so swapping two of them, say dt_abertura
     * and hr_abertura, still compiles and silently stores each value in the other's field.
     */
    public Chamado(int codatendimento, int conexao, String protocolo, String dt_abertura,String hr_abertura, String operador_atendimento, String classificacao_atendimento, String quem_contatou, String como_foi_contato) {
        this.codatendimento = codatendimento;
        this.conexao = conexao;
        this.protocolo = protocolo;
        this.dt_abertura = dt_abertura;
        this.hr_abertura = hr_abertura;
        this.operador_atendimento = operador_atendimento;
        this.classificacao_atendimento = classificacao_atendimento;
        this.quem_contatou = quem_contatou;
        this.como_foi_contato = como_foi_contato;
    }

    public int getCodatendimento() {
        return codatendimento;
    }

    public void setCodatendimento(int codatendimento) {
        this.codatendimento = codatendimento;
    }

    public int getConexao() {
        return conexao;
    }

    public void setConexao(int conexao) {
        this.conexao = conexao;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getDt_abertura() {
        return dt_abertura;
    }

    public void setDt_abertura(String dt_abertura) {
        this.dt_abertura = dt_abertura;
    }

    public String getHr_abertura() {
        return hr_abertura;
    }

    public void setHr_abertura(String hr_abertura) {
        this.hr_abertura = hr_abertura;
    }

    public String getOperador_atendimento() {
        return operador_atendimento;
    }

    public void setOperador_atendimento(String operador_atendimento) {
        this.operador_atendimento = operador_atendimento;
    }

    public String getClassificacao_atendimento() {
        return classificacao_atendimento;
    }

    public void setClassificacao_atendimento(String classificacao_atendimento) {
        this.classificacao_atendimento = classificacao_atendimento;
    }

    public String getQuem_contatou() {
        return quem_contatou;
    }

    public void setQuem_contatou(String quem_contatou) {
        this.quem_contatou = quem_contatou;
    }

    public String getComo_foi_contato() {
        return como_foi_contato;
    }

    public void setComo_foi_contato(String como_foi_contato) {
        this.como_foi_contato = como_foi_contato;
    }
}
