/*
 * Holds one sale record as plain fields, each with a getter and setter: the sale and plan ids, the
 * buyer's numeric id, the payment and ticket text, a caixa string and two integer completion
 * markers. No method here derives or checks any value; each accessor only copies one field in or
 * out.
 */
package br.net.valletor.app.models;

public class Venda {
    int id;
    int plano_id;
    int user_mk_id;
    String pagamento;
    String ticket;
    int finalizado;
    String caixa;
    int finalizado_agendamento;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlano_id() {
        return plano_id;
    }

    public void setPlano_id(int plano_id) {
        this.plano_id = plano_id;
    }

    public int getUser_mk_id() {
        return user_mk_id;
    }

    public void setUser_mk_id(int user_mk_id) {
        this.user_mk_id = user_mk_id;
    }

    public String getPagamento() {
        return pagamento;
    }

    public void setPagamento(String pagamento) {
        this.pagamento = pagamento;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public int getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(int finalizado) {
        this.finalizado = finalizado;
    }

    public String getCaixa() {
        return caixa;
    }

    public void setCaixa(String caixa) {
        this.caixa = caixa;
    }

    public int getFinalizado_agendamento() {
        return finalizado_agendamento;
    }

    public void setFinalizado_agendamento(int finalizado_agendamento) {
        this.finalizado_agendamento = finalizado_agendamento;
    }

    /**
     * This is the only constructor, so every Venda is created with all eight values at once.
     * Because this constructor is declared, Java provides no no-arg form; any field can still be
     * changed afterwards through its setter.
     */
    public Venda(int id, int plano_id, int user_mk_id, String pagamento, String ticket, int finalizado, String caixa, int finalizado_agendamento) {
        this.id = id;
        this.plano_id = plano_id;
        this.user_mk_id = user_mk_id;
        this.pagamento = pagamento;
        this.ticket = ticket;
        this.finalizado = finalizado;
        this.caixa = caixa;
        this.finalizado_agendamento = finalizado_agendamento;
    }
}
