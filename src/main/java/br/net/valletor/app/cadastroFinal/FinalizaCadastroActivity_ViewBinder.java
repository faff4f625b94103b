/*
 * Lets ButterKnife bind a FinalizaCadastroActivity by building a
 * FinalizaCadastroActivity_ViewBinding, whose unbind undoes what its constructor attached.
 */
package br.net.valletor.app.cadastroFinal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinalizaCadastroActivity_ViewBinder implements ViewBinder<FinalizaCadastroActivity> {
  @Override public Unbinder bind(Finder finder, FinalizaCadastroActivity target, Object source) {
    return new FinalizaCadastroActivity_ViewBinding<>(target, finder, source);
  }
}
