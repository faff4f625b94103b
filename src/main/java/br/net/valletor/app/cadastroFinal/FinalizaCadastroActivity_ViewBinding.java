/*
 * Connects FinalizaCadastroActivity's annotated fields and click handlers to the views of its
 * layout. The constructor finds each view by id through the Finder, assigns it to the activity and
 * attaches debounced listeners that forward clicks on the finish and back buttons. unbind reverses
 * this, clearing every field and both listeners, and may run only once per binding.
 */
package br.net.valletor.app.cadastroFinal;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class FinalizaCadastroActivity_ViewBinding<T extends FinalizaCadastroActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target means unbind has already run.
   */
  protected T target;

  /**
   * Keeps the finish button view so unbind can remove the listener set on it.
   */
  private View view2131689781;

  /**
   * Keeps the back button view for the same reason.
   */
  private View view2131689699;

  public FinalizaCadastroActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtCep = finder.findRequiredViewAsType(source, R.id.input_layout_cep, "field 'txtCep'", TextInputLayout.class);
    target.txtCidade = finder.findRequiredViewAsType(source, R.id.input_layout_cidade, "field 'txtCidade'", TextInputLayout.class);
    target.txtBairro = finder.findRequiredViewAsType(source, R.id.input_layout_bairro, "field 'txtBairro'", TextInputLayout.class);
    target.txtRua = finder.findRequiredViewAsType(source, R.id.input_layout_rua, "field 'txtRua'", TextInputLayout.class);
    target.txtNumero = finder.findRequiredViewAsType(source, R.id.input_layout_numero, "field 'txtNumero'", TextInputLayout.class);
    // The finish button is looked up once and serves both as the btnFinalizar field and as the
    // click target for onClickCriarConta; DebouncingOnClickListener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.btn_finalizar, "field 'btnFinalizar' and method 'onClickCriarConta'");
    target.btnFinalizar = finder.castView(view, R.id.btn_finalizar, "field 'btnFinalizar'", Button.class);
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCriarConta();
      }
    });
    target.finalizaFormBtn = finder.findRequiredViewAsType(source, R.id.finaliza_form_btn, "field 'finalizaFormBtn'", LinearLayout.class);
    target.spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    view2131689699 = view;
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
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCep = null;
    target.txtCidade = null;
    target.txtBairro = null;
    target.txtRua = null;
    target.txtNumero = null;
    target.btnFinalizar = null;
    target.finalizaFormBtn = null;
    target.spinner = null;

    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
