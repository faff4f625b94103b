/*
 * Connects NotificacaoActivity to its view binding by creating a NotificacaoActivity_ViewBinding
 * for the given target and view source.
 */
package br.net.valletor.app.Notificacoes;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificacaoActivity_ViewBinder implements ViewBinder<NotificacaoActivity> {
  @Override public Unbinder bind(Finder finder, NotificacaoActivity target, Object source) {
    return new NotificacaoActivity_ViewBinding<>(target, finder, source);
  }
}
