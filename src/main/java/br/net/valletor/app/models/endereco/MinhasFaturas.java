/*
 * Read-only holder of a plan and its invoice list; with no setters or constructor, the fields are
 * only filled by code in this package or by reflection.
 */
package br.net.valletor.app.models.endereco;

import br.net.valletor.app.models.Fatura;
import br.net.valletor.app.models.FaturaPlano;

import java.util.List;

/**
 * Answer of api/mk/minha_conta: the customer's plan and invoices.
 */
public class MinhasFaturas {
    FaturaPlano plano;
    List<Fatura> faturas;

    public FaturaPlano getPlano() {
        return plano;
    }

    /**
     * Returns the stored list itself, so callers see and share the same instance; it is null if
     * never filled.
     */
    public List<Fatura> getFaturas() {
        return faturas;
    }
}
