/*
 * Gives ButterKnife a binder for MensagemChatAdapter.ViewHolder; bind returns the binding object
 * that fills the holder's five view fields from the source.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MensagemChatAdapter$ViewHolder_ViewBinder implements ViewBinder<MensagemChatAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MensagemChatAdapter.ViewHolder target, Object source) {
    return new MensagemChatAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
