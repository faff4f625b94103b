/*
 * Groups a status code, a client id and a list of NotificacaoResponse items. The no-arg
 * constructor leaves the list null, so getNotificacao returns null until setNotificacao runs; the
 * getter names getIdCliente and getNotificacao differ from the field names.
 */
package br.net.valletor.app.models;

import java.util.List;

public class NotificacaoModel {

    int status;
    int id_cliente;
    List<NotificacaoResponse> notificacaoResponse;

    public NotificacaoModel(int status, int id_cliente, List<NotificacaoResponse> notificacaoResponseList){
        this.status = status;
        this.id_cliente = id_cliente;
        this.notificacaoResponse = notificacaoResponseList;
    }

    public NotificacaoModel(){

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIdCliente() {
        return id_cliente;
    }

    public void setIdCliente(int id_cliente) {
        this.id_cliente = id_cliente;
    }

    public List<NotificacaoResponse> getNotificacao() {
        return notificacaoResponse;
    }

    public void setNotificacao(List<NotificacaoResponse> notificacao) {
        this.notificacaoResponse = notificacao;
    }

}
