/*
 * Lets ButterKnife bind an EditarContaActivity by wrapping it, the finder and the view source in
 * an EditarContaActivity_ViewBinding.
 */
package br.net.valletor.app.minhaconta;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditarContaActivity_ViewBinder implements ViewBinder<EditarContaActivity> {
  @Override
  public Unbinder bind(Finder finder, EditarContaActivity target, Object source) {
    return new EditarContaActivity_ViewBinding<>(target, finder, source);
  }
}
