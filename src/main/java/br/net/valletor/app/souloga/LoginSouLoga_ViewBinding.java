/*
 * Connects LoginSouLoga to its layout. The constructor finds the CPF input layout and the submit
 * button in source, stores the layout in the activity's field and routes button clicks to
 * onClickCheckConta. unbind reverses both and can run only once.
 */
package br.net.valletor.app.souloga;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LoginSouLoga_ViewBinding<T extends LoginSouLoga> implements Unbinder {
  protected T target;

  private View buttonSouloga;

  public LoginSouLoga_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or is not a TextInputLayout,
    // so onCreate can use the field without null checks.
    target.mInputLayoutCpf = finder.findRequiredViewAsType(source, R.id.input_layout_cpf_souloga, "field 'mInputLayoutCpf'", TextInputLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.button_souloga, "method 'onClickCheckConta'");
    buttonSouloga = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, which damps rapid repeated taps on the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckConta();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputLayoutCpf = null;

    buttonSouloga.setOnClickListener(null);
    buttonSouloga = null;

    this.target = null;
  }
}
