/*
 * Creates the view binding for a VerificacaoEnderecoActivity; the Unbinder it returns later undoes
 * every binding it made.
 */
package br.net.valletor.app.sejaloga.endereco;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerificacaoEnderecoActivity_ViewBinder implements ViewBinder<VerificacaoEnderecoActivity> {
  @Override public Unbinder bind(Finder finder, VerificacaoEnderecoActivity target, Object source) {
    return new VerificacaoEnderecoActivity_ViewBinding<>(target, finder, source);
  }
}
