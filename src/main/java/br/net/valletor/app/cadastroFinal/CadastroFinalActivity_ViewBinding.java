/*
 * Connects CadastroFinalActivity's view fields and click methods to views looked up through a
 * Finder. The constructor finds each required view, casts it to its field's type and wires two
 * buttons to onClickCriarConta and onClickBack. Bind first, then unbind once: unbind clears every
 * field and listener, and a second call throws.
 */
package br.net.valletor.app.cadastroFinal;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class CadastroFinalActivity_ViewBinding<T extends CadastroFinalActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button_verificar_conta view so unbind can detach its listener.
   */
  private View view2131689727;

  /**
   * Keeps the button_back view; it has no field on the activity, so this is its only reference.
   */
  private View view2131689699;

  public CadastroFinalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLayoutButtonCriarConta = finder.findRequiredViewAsType(source, R.id.layout_button_criar_conta, "field 'mLayoutButtonCriarConta'", LinearLayout.class);
    // Looked up untyped because the one view both fills a field and receives a click listener;
    // castView then requires it to be a Button.
    view = finder.findRequiredView(source, R.id.button_verificar_conta, "field 'mButtonVerificarConta' and method 'onClickCriarConta'");
    target.mButtonVerificarConta = finder.castView(view, R.id.button_verificar_conta, "field 'mButtonVerificarConta'", Button.class);
    view2131689727 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCriarConta();
      }
    });
    target.mInputLayoutRG = finder.findRequiredViewAsType(source, R.id.input_layout_rg, "field 'mInputLayoutRG'", TextInputLayout.class);
    target.mInputLayoutDN = finder.findRequiredViewAsType(source, R.id.input_layout_dataNascimento, "field 'mInputLayoutDN'", TextInputLayout.class);
    target.mInputLayoutNome = finder.findRequiredViewAsType(source, R.id.input_layout_nome, "field 'mInputLayoutNome'", TextInputLayout.class);
    target.mInputLayoutCpf = finder.findRequiredViewAsType(source, R.id.input_layout_cpf, "field 'mInputLayoutCpf'", TextInputLayout.class);
    target.mInputLayoutEmail = finder.findRequiredViewAsType(source, R.id.input_layout_email, "field 'mInputLayoutEmail'", TextInputLayout.class);
    target.mInputLayoutTelefone = finder.findRequiredViewAsType(source, R.id.input_layout_telefone, "field 'mInputLayoutTelefone'", TextInputLayout.class);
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutButtonCriarConta = null;
    target.mButtonVerificarConta = null;
    target.mInputLayoutRG = null;
    target.mInputLayoutDN = null;
    target.mInputLayoutNome = null;
    target.mInputLayoutCpf = null;
    target.mInputLayoutEmail = null;
    target.mInputLayoutTelefone = null;

    // Detaching the listeners stops the views from holding references to the activity after
    // unbinding.
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
