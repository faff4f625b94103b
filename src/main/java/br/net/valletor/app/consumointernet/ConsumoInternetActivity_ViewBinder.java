/*
 * Lets ButterKnife bind ConsumoInternetActivity: bind builds a
 * ConsumoInternetActivity_ViewBinding, which does the view lookups, and returns it as the
 * Unbinder.
 */
package br.net.valletor.app.consumointernet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsumoInternetActivity_ViewBinder implements ViewBinder<ConsumoInternetActivity> {
  @Override public Unbinder bind(Finder finder, ConsumoInternetActivity target, Object source) {
    return new ConsumoInternetActivity_ViewBinding<>(target, finder, source);
  }
}
