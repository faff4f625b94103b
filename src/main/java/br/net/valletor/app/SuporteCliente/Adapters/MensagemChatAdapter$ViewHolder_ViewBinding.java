/*
 * Fills a message row's holder with its title and body TextViews, bubble LinearLayout, icon
 * ImageView and nested RecyclerView, each found by id and checked against the expected type.
 * unbind nulls all five fields and the stored holder.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MensagemChatAdapter$ViewHolder_ViewBinding<T extends MensagemChatAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MensagemChatAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the field name appears in
    // the error message.
    target.tituloMensagem = finder.findRequiredViewAsType(source, R.id.txtTituloMensagemChat, "field 'tituloMensagem'", TextView.class);
    target.conteudoMensagem = finder.findRequiredViewAsType(source, R.id.txtConteudoMensagemChat, "field 'conteudoMensagem'", TextView.class);
    target.balaoChat = finder.findRequiredViewAsType(source, R.id.balao_chat, "field 'balaoChat'", LinearLayout.class);
    target.icone = finder.findRequiredViewAsType(source, R.id.icone_chat, "field 'icone'", ImageView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_chat, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tituloMensagem = null;
    target.conteudoMensagem = null;
    target.balaoChat = null;
    target.icone = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
