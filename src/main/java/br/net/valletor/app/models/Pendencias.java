/*
 * Holds a pending-item record: a status code, a tipo, a message and two pairs of button and action
 * strings, one positive and one negative. The fields are public and also have getters and setters,
 * so both paths read and write the same values. The no-arg constructor leaves status at 0 and
 * every string null.
 */
package br.net.valletor.app.models;

public class Pendencias {

public int status;
public String tipo, action_positive, action_negative, mensagem, btn_positive, btn_negative;

   public Pendencias(){
    }

    /**
     * After status, the six String parameters run action_positive, action_negative, btn_positive,
     * btn_negative, mensagem, an order that differs from the field declarations, so calls must
     * follow this signature exactly.
     */
    public Pendencias(int status, String tipo, String action_positive, String action_negative, String btn_positive, String btn_negative, String mensagem){
        this.status = status;
        this.tipo = tipo;
        this.action_positive = action_positive;
        this.action_negative = action_negative;
        this.mensagem = mensagem;
        this.btn_positive = btn_positive;
        this.btn_negative = btn_negative;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getAction_positive() {
        return action_positive;
    }

    public void setAction_positive(String action_positive) {
        this.action_positive = action_positive;
    }

    public String getAction_negative() {
        return action_negative;
    }

    public void setAction_negative(String action_negative) {
        this.action_negative = action_negative;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getBtn_positive() {
        return btn_positive;
    }

    public void setBtn_positive(String btn_positive) {
        this.btn_positive = btn_positive;
    }

    public String getBtn_negative() {
        return btn_negative;
    }

    public void setBtn_negative(String btn_negative) {
        this.btn_negative = btn_negative;
    }
}
