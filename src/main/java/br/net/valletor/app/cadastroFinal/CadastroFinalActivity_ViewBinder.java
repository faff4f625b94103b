/*
 * Gives ButterKnife a binder for CadastroFinalActivity; bind creates a
 * CadastroFinalActivity_ViewBinding that fills the activity's view fields and click handlers.
 */
package br.net.valletor.app.cadastroFinal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

//Classe auxiliar para o butterknife.
public final class CadastroFinalActivity_ViewBinder implements ViewBinder<CadastroFinalActivity> {
  @Override public Unbinder bind(Finder finder, CadastroFinalActivity target, Object source) {
    return new CadastroFinalActivity_ViewBinding<>(target, finder, source);
  }
}
