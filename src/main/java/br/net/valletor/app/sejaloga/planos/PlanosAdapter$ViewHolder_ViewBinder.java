/*
 * Lets ButterKnife bind a plan row's views; each call returns a new binding for the given
 * ViewHolder and source.
 */
package br.net.valletor.app.sejaloga.planos;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanosAdapter$ViewHolder_ViewBinder implements ViewBinder<PlanosAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, PlanosAdapter.ViewHolder target, Object source) {
    return new PlanosAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
