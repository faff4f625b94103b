package br.net.valletor.app.models;

/**
 * One invoice of api/mk/minha_conta: its MK id (sent as id_fatura_mk for a copy), due date
 * (yyyy-MM-dd), amount and whether it is overdue.
 */
public class Fatura {
    String id_fatura_mk;
    String vencimento;
    /**
     * Text, not a number. It is shown after "R$ " without reformatting.
     */
    String valor;
    boolean vencida;

    public String getId_fatura_mk() {
        return id_fatura_mk;
    }

    public String getVencimento() {
        return vencimento;
    }

    public String getValor() {
        return valor;
    }

    public boolean isVencida() {
        return vencida;
    }
}
