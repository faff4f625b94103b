/*
 * Creates a MinhaContaActivity_ViewBinding that connects the activity's annotated fields and click
 * methods to its views.
 */
package br.net.valletor.app.minhaconta;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinhaContaActivity_ViewBinder implements ViewBinder<MinhaContaActivity> {
  @Override
  public Unbinder bind(Finder finder, MinhaContaActivity target, Object source) {
    return new MinhaContaActivity_ViewBinding<>(target, finder, source);
  }
}
