/*
 * Factory ButterKnife calls to bind a SuporteDetalheActivity; it returns a new
 * SuporteDetalheActivity_ViewBinding that does the lookups and wiring.
 */
package br.net.valletor.app.SuporteCliente;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuporteDetalheActivity_ViewBinder implements ViewBinder<SuporteDetalheActivity> {
  @Override
  public Unbinder bind(Finder finder, SuporteDetalheActivity target, Object source) {
    return new SuporteDetalheActivity_ViewBinding<>(target, finder, source);
  }
}
