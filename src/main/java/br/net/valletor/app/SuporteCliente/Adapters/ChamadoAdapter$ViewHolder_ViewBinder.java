/*
 * Hands ButterKnife a ChamadoAdapter$ViewHolder_ViewBinding for a view holder; its constructor
 * looks up the holder's three text views in source.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChamadoAdapter$ViewHolder_ViewBinder implements ViewBinder<ChamadoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChamadoAdapter.ViewHolder target, Object source) {
    return new ChamadoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
