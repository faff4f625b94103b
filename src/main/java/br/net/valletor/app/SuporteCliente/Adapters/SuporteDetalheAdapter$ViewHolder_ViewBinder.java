/*
 * Connects SuporteDetalheAdapter.ViewHolder to its views: bind builds a ViewHolder_ViewBinding,
 * which fills the holder's fields at once and is returned as the Unbinder that later clears them.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuporteDetalheAdapter$ViewHolder_ViewBinder
    implements ViewBinder<SuporteDetalheAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SuporteDetalheAdapter.ViewHolder target, Object source) {
    return new SuporteDetalheAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
