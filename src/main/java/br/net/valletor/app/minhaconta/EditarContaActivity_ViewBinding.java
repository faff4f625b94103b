/*
 * Finds EditarContaActivity's views in the given source, fills ten fields and routes clicks on the
 * submit and back buttons to onClickCriarConta and onClickBack. unbind clears every field and both
 * listeners and can be called only once, since it nulls the target and throws when called again.
 */
package br.net.valletor.app.minhaconta;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class EditarContaActivity_ViewBinding<T extends EditarContaActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the two clicked views so unbind can detach their listeners; the submit button's
   * view is the same one stored in the mButtonVerificarConta field.
   */
  private View view2131689727;

  private View view2131689699;

  public EditarContaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLayoutButtonCriarConta = finder.findRequiredViewAsType(source, R.id.layout_button_criar_conta, "field 'mLayoutButtonCriarConta'", LinearLayout.class);
    // The submit button is both a field and a click target, so it is found once as a plain View
    // and then cast to Button for the field, while the uncast view receives the listener.
    view = finder.findRequiredView(source, R.id.button_verificar_conta, "field 'mButtonVerificarConta' and method 'onClickCriarConta'");
    target.mButtonVerificarConta = finder.castView(view, R.id.button_verificar_conta, "field 'mButtonVerificarConta'", Button.class);
    view2131689727 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs onClickCriarConta once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCriarConta();
      }
    });
    // Field lookups are required: a missing id or a view of another type makes the constructor
    // throw, with the quoted field name in the message.
    target.mInputLayoutRG = finder.findRequiredViewAsType(source, R.id.input_layout_rg, "field 'mInputLayoutRG'", TextInputLayout.class);
    target.mInputLayoutDN = finder.findRequiredViewAsType(source, R.id.input_layout_dataNascimento, "field 'mInputLayoutDN'", TextInputLayout.class);
    target.mInputLayoutNome = finder.findRequiredViewAsType(source, R.id.input_layout_nome, "field 'mInputLayoutNome'", TextInputLayout.class);
    target.mInputLayoutCpf = finder.findRequiredViewAsType(source, R.id.input_layout_cpf, "field 'mInputLayoutCpf'", TextInputLayout.class);
    target.mInputLayoutEmail = finder.findRequiredViewAsType(source, R.id.input_layout_email, "field 'mInputLayoutEmail'", TextInputLayout.class);
    target.mInputLayoutTelefone = finder.findRequiredViewAsType(source, R.id.input_layout_telefone, "field 'mInputLayoutTelefone'", TextInputLayout.class);
    target.paiSpinner = finder.findRequiredViewAsType(source, R.id.paiSpinner, "field 'paiSpinner'", LinearLayout.class);
    target.titulo = finder.findRequiredViewAsType(source, R.id.txtTituloCadastroFinal, "field 'titulo'", TextView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutButtonCriarConta = null;
    target.mButtonVerificarConta = null;
    target.mInputLayoutRG = null;
    target.mInputLayoutDN = null;
    target.mInputLayoutNome = null;
    target.mInputLayoutCpf = null;
    target.mInputLayoutEmail = null;
    target.mInputLayoutTelefone = null;
    target.paiSpinner = null;
    target.titulo = null;

    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
