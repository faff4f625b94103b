/*
 * Connects NotificacaoDetalheActivity to its view binding by creating a
 * NotificacaoDetalheActivity_ViewBinding for the given target and view source.
 */
package br.net.valletor.app.Notificacoes;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificacaoDetalheActivity_ViewBinder implements ViewBinder<NotificacaoDetalheActivity> {
  @Override public Unbinder bind(Finder finder, NotificacaoDetalheActivity target, Object source) {
    return new NotificacaoDetalheActivity_ViewBinding<>(target, finder, source);
  }
}
