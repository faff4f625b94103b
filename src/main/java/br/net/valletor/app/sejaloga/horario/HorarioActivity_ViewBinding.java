/*
 * Connects HorarioActivity's fields and click methods to the views found in source through the
 * Finder. The constructor looks up each required view, stores it in the target's fields and sets
 * debouncing click listeners that call onClickConfirmar and onClickBack. The two clickable views
 * are also kept in fields so unbind can detach their listeners. unbind clears the target's fields,
 * removes both listeners and drops the target, so it works only once.
 */
package br.net.valletor.app.sejaloga.horario;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class HorarioActivity_ViewBinding<T extends HorarioActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on button_confirmar.
   */
  private View view2131689807;

  /**
   * Kept only so unbind can remove the listener set on button_back.
   */
  private View view2131689699;

  public HorarioActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEditTelefone = finder.findRequiredViewAsType(source, R.id.edit_telefone, "field 'mEditTelefone'", EditText.class);
    target.spinner = finder.findRequiredViewAsType(source, R.id.spinnerFatura, "field 'spinner'", AppCompatSpinner.class);
    // button_confirmar is fetched once as a plain View because it serves both the field and the
    // click method; castView then types it as a Button.
    view = finder.findRequiredView(source, R.id.button_confirmar, "field 'mButtonVerificarConta' and method 'onClickConfirmar'");
    target.mButtonVerificarConta = finder.castView(view, R.id.button_confirmar, "field 'mButtonVerificarConta'", Button.class);
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmar();
      }
    });
    target.mLayoutButtonCriarConta = finder.findRequiredViewAsType(source, R.id.layout_button_criar_conta, "field 'mLayoutButtonCriarConta'", LinearLayout.class);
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
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditTelefone = null;
    target.spinner = null;
    target.mButtonVerificarConta = null;
    target.mLayoutButtonCriarConta = null;

    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
