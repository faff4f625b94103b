/*
 * Returns a CadastroActivity_ViewBinding, which wires the activity's views and click handler
 * during bind.
 */
package br.net.valletor.app.cadastro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CadastroActivity_ViewBinder implements ViewBinder<CadastroActivity> {
  @Override public Unbinder bind(Finder finder, CadastroActivity target, Object source) {
    return new CadastroActivity_ViewBinding<>(target, finder, source);
  }
}
