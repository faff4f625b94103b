/*
 * Fills SuporteDetalheActivity's eight annotated view fields from the given source and wires only
 * the back button to onClickBack. The send icon gets its click listener in the activity itself, so
 * it is not wired here. unbind nulls every field, detaches the back listener and clears the
 * target; a second call throws.
 */
package br.net.valletor.app.SuporteCliente;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SuporteDetalheActivity_ViewBinding<T extends SuporteDetalheActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view2131689699;

  public SuporteDetalheActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view is of another
    // type; the string names the field in that error.
    target.txtMensagemChamado = finder.findRequiredViewAsType(source, R.id.txtMensagemChamado, "field 'txtMensagemChamado'", TextView.class);
    target.txtIdChamado = finder.findRequiredViewAsType(source, R.id.txtIdChamado, "field 'txtIdChamado'", TextView.class);
    target.txtData = finder.findRequiredViewAsType(source, R.id.txtData, "field 'txtData'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rvChamadoResposta, "field 'mRecyclerView'", RecyclerView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progressBar3, "field 'progress'", ProgressBar.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollViewChamadoDetalhe, "field 'scrollView'", NestedScrollView.class);
    target.editTextMensagem = finder.findRequiredViewAsType(source, R.id.editTextMensagem, "field 'editTextMensagem'", EditText.class);
    target.imgSendMessage = finder.findRequiredViewAsType(source, R.id.imgSendMessage, "field 'imgSendMessage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    view2131689699 = view;
    // Debounced, so rapid repeat taps on back call onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtMensagemChamado = null;
    target.txtIdChamado = null;
    target.txtData = null;
    target.mRecyclerView = null;
    target.progress = null;
    target.scrollView = null;
    target.editTextMensagem = null;
    target.imgSendMessage = null;

    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
