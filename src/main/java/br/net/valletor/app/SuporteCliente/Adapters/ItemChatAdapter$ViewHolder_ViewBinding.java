/*
 * Finds the topic TextView and its LinearLayout container in a row by id, checks each against the
 * expected type, and stores them in the holder's fields; unbind nulls both fields and drops the
 * holder reference.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ItemChatAdapter$ViewHolder_ViewBinding<T extends ItemChatAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ItemChatAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topico = finder.findRequiredViewAsType(source, R.id.topico, "field 'topico'", TextView.class);
    target.topicoRecycler = finder.findRequiredViewAsType(source, R.id.topicoRecycler, "field 'topicoRecycler'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topico = null;
    target.topicoRecycler = null;

    this.target = null;
  }
}
