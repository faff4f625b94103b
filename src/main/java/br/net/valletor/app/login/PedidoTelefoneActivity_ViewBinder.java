/*
 * Lets ButterKnife bind PedidoTelefoneActivity: bind returns a binding whose constructor performs
 * all the view lookups.
 */
package br.net.valletor.app.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PedidoTelefoneActivity_ViewBinder implements ViewBinder<PedidoTelefoneActivity> {
  @Override
  public Unbinder bind(Finder finder, PedidoTelefoneActivity target, Object source) {
    return new PedidoTelefoneActivity_ViewBinding<>(target, finder, source);
  }
}
