/*
 * Holds one notification: id, status and total ints plus title, text, data, action, params and
 * mensagem strings, all stored as received with no parsing. Only id, status, title, text, data and
 * action have setters; params, mensagem and total stay as the constructor set them unless
 * same-package code writes the fields.
 */
package br.net.valletor.app.models;

public class NotificacaoResponse {
    int id, status, total;
    String title, text, data, action, params, mensagem;

    /**
     * total is the last parameter though declared beside id and status, with six Strings in
     * between, so arguments must follow this signature rather than the field declarations.
     */
    public NotificacaoResponse(int id, int status, String title, String text, String data, String action, String params, String mensagem, int total) {
        this.id = id;
        this.status = status;
        this.title = title;
        this.text = text;
        this.data = data;
        this.action = action;
        this.params = params;
        this.mensagem = mensagem;
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getParams() {
        return params;
    }

    public String getMensagem() {
        return mensagem;
    }

    public int getTotal() {
        return total;
    }
}
