/*
 * Lets ButterKnife bind a PlanosDisponiveisActivity by creating its binding for the RecyclerView
 * field and back-button handler; the returned Unbinder releases them.
 */
package br.net.valletor.app.sejaloga.planos;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanosDisponiveisActivity_ViewBinder implements ViewBinder<PlanosDisponiveisActivity> {
  @Override public Unbinder bind(Finder finder, PlanosDisponiveisActivity target, Object source) {
    return new PlanosDisponiveisActivity_ViewBinding<>(target, finder, source);
  }
}
