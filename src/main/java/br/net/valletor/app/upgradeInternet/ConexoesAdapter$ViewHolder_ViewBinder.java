/*
 * Lets ButterKnife bind a ConexoesAdapter.ViewHolder by creating the matching ViewHolder binding
 * that serves as its Unbinder.
 */
package br.net.valletor.app.upgradeInternet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConexoesAdapter$ViewHolder_ViewBinder implements ViewBinder<ConexoesAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, ConexoesAdapter.ViewHolder target, Object source) {
    return new ConexoesAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
