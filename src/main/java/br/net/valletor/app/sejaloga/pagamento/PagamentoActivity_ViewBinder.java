/*
 * Hands ButterKnife a binding for PagamentoActivity that finds its views and wires its clicks; the
 * returned Unbinder releases them.
 */
package br.net.valletor.app.sejaloga.pagamento;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PagamentoActivity_ViewBinder implements ViewBinder<PagamentoActivity> {
  @Override public Unbinder bind(Finder finder, PagamentoActivity target, Object source) {
    return new PagamentoActivity_ViewBinding<>(target, finder, source);
  }
}
