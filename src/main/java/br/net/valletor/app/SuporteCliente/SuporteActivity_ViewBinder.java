/*
 * Factory ButterKnife calls to bind a SuporteActivity; it returns a new
 * SuporteActivity_ViewBinding that does all lookups and wiring.
 */
package br.net.valletor.app.SuporteCliente;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuporteActivity_ViewBinder implements ViewBinder<SuporteActivity> {
  @Override
  public Unbinder bind(Finder finder, SuporteActivity target, Object source) {
    return new SuporteActivity_ViewBinding<>(target, finder, source);
  }
}
