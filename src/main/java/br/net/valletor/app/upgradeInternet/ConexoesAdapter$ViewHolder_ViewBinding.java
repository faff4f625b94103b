/*
 * Fills a ConexoesAdapter.ViewHolder's five address TextViews from the row view given as source,
 * and clears them again on unbind. Each lookup is required, so an item layout that lacks one of
 * these ids fails when the holder is created rather than later in configureViewHolder.
 */
package br.net.valletor.app.upgradeInternet;

import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ConexoesAdapter$ViewHolder_ViewBinding<T extends ConexoesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ConexoesAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.estado = finder.findRequiredViewAsType(source, R.id.textEstado, "field 'estado'", TextView.class);
    target.cidade = finder.findRequiredViewAsType(source, R.id.textCidade, "field 'cidade'", TextView.class);
    target.bairro = finder.findRequiredViewAsType(source, R.id.textBairro, "field 'bairro'", TextView.class);
    target.logradouro = finder.findRequiredViewAsType(source, R.id.textLogradouro, "field 'logradouro'", TextView.class);
    target.numero = finder.findRequiredViewAsType(source, R.id.textNumero, "field 'numero'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.estado = null;
    target.cidade = null;
    target.bairro = null;
    target.logradouro = null;
    target.numero = null;

    this.target = null;
  }
}
