/*
 * Carries a reply payload: status and estado codes, a message, a data string and a list of
 * ChamadoRespostaList entries, all fixed by the constructor since there are no setters.
 * getRespostas hands back the stored list reference itself, so edits made to that list show
 * through this object.
 */
package br.net.valletor.app.models;

import java.util.List;

public class ChamadoResposta {
    int status, estado;
    String mensagem, data;
    List<ChamadoRespostaList> respostas;

    public ChamadoResposta(int status, int estado, String mensagem, String data, List<ChamadoRespostaList> respostas) {
        this.status = status;
        this.estado = estado;
        this.mensagem = mensagem;
        this.respostas = respostas;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public int getEstado() {
        return estado;
    }

    public String getMensagem() {
        return mensagem;
    }

    public List<ChamadoRespostaList> getRespostas() {
        return respostas;
    }

    public String getData() {
        return data;
    }
}
