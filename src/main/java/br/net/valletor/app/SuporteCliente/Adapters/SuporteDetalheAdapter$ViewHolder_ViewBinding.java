/*
 * Fills the eleven view fields of a SuporteDetalheAdapter.ViewHolder from a row view, and clears
 * them again. The constructor looks up each view by id in source and assigns it with its expected
 * type, so construction fails if the row lacks any of them. unbind sets every field back to null
 * and drops its own reference to the holder, after which a further unbind call throws.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import android.support.v7.widget.CardView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SuporteDetalheAdapter$ViewHolder_ViewBinding<T extends SuporteDetalheAdapter.ViewHolder>
    implements Unbinder {
  /**
   * Holder whose fields this binding set; unbind sets it to null.
   */
  protected T target;

  public SuporteDetalheAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTextCli = finder.findRequiredViewAsType(source, R.id.txtTextCli, "field 'txtTextCli'", TextView.class);
    target.txtDataCli = finder.findRequiredViewAsType(source, R.id.txtDataCli, "field 'txtDataCli'", TextView.class);
    target.txtTextLoga = finder.findRequiredViewAsType(source, R.id.txtTextLoga, "field 'txtTextLoga'", TextView.class);
    target.txtDataLoga = finder.findRequiredViewAsType(source, R.id.txtDataLoga, "field 'txtDataLoga'", TextView.class);
    target.txtNomeAtendente = finder.findRequiredViewAsType(source, R.id.txtNomeAtendente, "field 'txtNomeAtendente'", TextView.class);
    target.cardTextoResposta = finder.findRequiredViewAsType(source, R.id.cardTextoResposta, "field 'cardTextoResposta'", CardView.class);
    target.cardTextoRespostaLoga = finder.findRequiredViewAsType(source, R.id.cardTextoRespostaLoga, "field 'cardTextoRespostaLoga'", CardView.class);
    // The field marginSeparator takes the view with id marginSeparatorCli, unlike the other
    // fields, whose names match their ids.
    target.marginSeparator = finder.findRequiredViewAsType(source, R.id.marginSeparatorCli, "field 'marginSeparator'", LinearLayout.class);
    target.marginSeparatorLoga = finder.findRequiredViewAsType(source, R.id.marginSeparatorLoga, "field 'marginSeparatorLoga'", LinearLayout.class);
    target.lytTextCli = finder.findRequiredViewAsType(source, R.id.lytTextCli, "field 'lytTextCli'", LinearLayout.class);
    target.lytTextLoga = finder.findRequiredViewAsType(source, R.id.lytTextLoga, "field 'lytTextLoga'", LinearLayout.class);
  }

  /**
   * Nulls the same eleven fields the constructor set, so the holder keeps no views; a second call
   * finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTextCli = null;
    target.txtDataCli = null;
    target.txtTextLoga = null;
    target.txtDataLoga = null;
    target.txtNomeAtendente = null;
    target.cardTextoResposta = null;
    target.cardTextoRespostaLoga = null;
    target.marginSeparator = null;
    target.marginSeparatorLoga = null;
    target.lytTextCli = null;
    target.lytTextLoga = null;

    this.target = null;
  }
}
