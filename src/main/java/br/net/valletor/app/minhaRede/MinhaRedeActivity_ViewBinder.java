/*
 * Lets ButterKnife bind a MinhaRedeActivity by wrapping it, the finder and the view source in a
 * MinhaRedeActivity_ViewBinding.
 */
package br.net.valletor.app.minhaRede;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinhaRedeActivity_ViewBinder implements ViewBinder<MinhaRedeActivity> {
  @Override
  public Unbinder bind(Finder finder, MinhaRedeActivity target, Object source) {
    return new MinhaRedeActivity_ViewBinding<>(target, finder, source);
  }
}
