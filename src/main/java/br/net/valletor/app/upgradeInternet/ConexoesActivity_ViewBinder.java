/*
 * Lets ButterKnife bind a ConexoesActivity by creating the ConexoesActivity_ViewBinding that
 * serves as its Unbinder.
 */
package br.net.valletor.app.upgradeInternet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConexoesActivity_ViewBinder implements ViewBinder<ConexoesActivity> {
  @Override public Unbinder bind(Finder finder, ConexoesActivity target, Object source) {
    return new ConexoesActivity_ViewBinding<>(target, finder, source);
  }
}
