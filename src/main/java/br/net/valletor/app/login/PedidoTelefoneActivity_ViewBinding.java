/*
 * Connects PedidoTelefoneActivity's annotated fields to the views in its layout and wires the
 * continue button to onClickContinuar. The constructor looks up each view by ID in source, casts
 * it and stores it on the target. unbind reverses this: it nulls those fields, removes the click
 * listener and drops the target, so a second unbind throws.
 */
package br.net.valletor.app.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class PedidoTelefoneActivity_ViewBinding<T extends PedidoTelefoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after the target's button field has been
   * nulled.
   */
  private View buttonContinuarView;

  public PedidoTelefoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the ID is missing from the layout or the view has another type, the lookup throws, and
    // the description string names the field in the message.
    target.mInputLayoutTelefone = finder.findRequiredViewAsType(source, R.id.input_layout_telefone, "field 'mInputLayoutTelefone'", TextInputLayout.class);
    target.mInputLayoutTelefone2 = finder.findRequiredViewAsType(source, R.id.input_layout_telefone2, "field 'mInputLayoutTelefone2'", TextInputLayout.class);
    target.mInputLayoutCpf = finder.findRequiredViewAsType(source, R.id.input_layout_CPF, "field 'mInputLayoutCpf'", TextInputLayout.class);
    target.mLayoutButtonContinuar = finder.findRequiredViewAsType(source, R.id.layout_button_continuar, "field 'mLayoutButtonContinuar'", LinearLayout.class);
    // One lookup serves both the button field and the click wiring. The debouncing listener
    // ignores rapid repeated taps.
    view = finder.findRequiredView(source, R.id.button_continuar, "field 'mButtonContinuar' and method 'onClickContinuar'");
    target.mButtonContinuar = finder.castView(view, R.id.button_continuar, "field 'mButtonContinuar'", Button.class);
    buttonContinuarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinuar();
      }
    });
    target.mCheckTermosTel = finder.findRequiredViewAsType(source, R.id.checkTermosTel, "field 'mCheckTermosTel'", CheckBox.class);
    target.mPalavraTermosTel = finder.findRequiredViewAsType(source, R.id.palavraTermosTel, "field 'mPalavraTermosTel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null last, so it marks whether the bindings are still active, and a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputLayoutTelefone = null;
    target.mInputLayoutTelefone2 = null;
    target.mInputLayoutCpf = null;
    target.mLayoutButtonContinuar = null;
    target.mButtonContinuar = null;
    target.mCheckTermosTel = null;
    target.mPalavraTermosTel = null;

    buttonContinuarView.setOnClickListener(null);
    buttonContinuarView = null;

    this.target = null;
  }
}
