/*
 * Fills the four text fields of a plan row from its item view and sets them back to null on
 * unbind.
 */
package br.net.valletor.app.sejaloga.planos;

import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PlanosAdapter$ViewHolder_ViewBinding<T extends PlanosAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PlanosAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if item_plano lacks the id or the view there is not a TextView.
    target.nome = finder.findRequiredViewAsType(source, R.id.textNomePlano, "field 'nome'", TextView.class);
    target.velocidade = finder.findRequiredViewAsType(source, R.id.textVelocidade, "field 'velocidade'", TextView.class);
    target.preco = finder.findRequiredViewAsType(source, R.id.textPreco, "field 'preco'", TextView.class);
    target.adesao = finder.findRequiredViewAsType(source, R.id.textAdesao, "field 'adesao'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // No listeners were set, so unbind only clears fields; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nome = null;
    target.velocidade = null;
    target.preco = null;
    target.adesao = null;

    this.target = null;
  }
}
