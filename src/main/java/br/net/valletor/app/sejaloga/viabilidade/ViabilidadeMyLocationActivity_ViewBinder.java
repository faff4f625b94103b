/*
 * Builds a ViabilidadeMyLocationActivity_ViewBinding for the activity and view source; that
 * constructor performs every binding.
 */
package br.net.valletor.app.sejaloga.viabilidade;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViabilidadeMyLocationActivity_ViewBinder implements ViewBinder<ViabilidadeMyLocationActivity> {
  @Override public Unbinder bind(Finder finder, ViabilidadeMyLocationActivity target, Object source) {
    return new ViabilidadeMyLocationActivity_ViewBinding<>(target, finder, source);
  }
}
