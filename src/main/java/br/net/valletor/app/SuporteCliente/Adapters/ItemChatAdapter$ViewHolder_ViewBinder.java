/*
 * Gives ButterKnife a binder for ItemChatAdapter.ViewHolder; bind returns the binding object that
 * fills the holder's views from the source and can later clear them.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemChatAdapter$ViewHolder_ViewBinder implements ViewBinder<ItemChatAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ItemChatAdapter.ViewHolder target, Object source) {
    return new ItemChatAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
