/*
 * Fills the three @BindView fields of a ChamadoAdapter.ViewHolder from the row view and clears
 * them again on unbind.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ChamadoAdapter$ViewHolder_ViewBinding<T extends ChamadoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ChamadoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or holds another view type, binding
    // fails here, and the message names the field.
    target.txtProtocolo = finder.findRequiredViewAsType(source, R.id.txtProtocolo, "field 'txtProtocolo'", TextView.class);
    target.txtDataAbertura = finder.findRequiredViewAsType(source, R.id.txtDataAbertura, "field 'txtDataAbertura'", TextView.class);
    target.txtEstado = finder.findRequiredViewAsType(source, R.id.txtEstado, "field 'txtEstado'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtProtocolo = null;
    target.txtDataAbertura = null;
    target.txtEstado = null;

    this.target = null;
  }
}
