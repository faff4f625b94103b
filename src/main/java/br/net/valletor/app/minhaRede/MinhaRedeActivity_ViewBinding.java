/*
 * Looks up the activity's two text fields and three buttons in the given source, assigns the
 * fields and routes each button's clicks to its handler; unbind later clears the same fields and
 * listeners.
 */
package br.net.valletor.app.minhaRede;

import android.view.View;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MinhaRedeActivity_ViewBinding<T extends MinhaRedeActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a clicked view so unbind can remove its listener.
   */
  private View view2131689699;

  private View view2131689894;

  private View view2131689893;

  public MinhaRedeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw when the view is absent or of another type, naming the field in the
    // message.
    target.nomeRedeUsuario = finder.findRequiredViewAsType(source, R.id.nomeRede, "field 'nomeRedeUsuario'", TextView.class);
    target.senhaText = finder.findRequiredViewAsType(source, R.id.senha, "field 'senhaText'", TextView.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    view2131689699 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRede, "method 'alterarRede'");
    view2131689894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterarRede();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSenha, "method 'alterarSenha'");
    view2131689893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterarSenha();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nomeRedeUsuario = null;
    target.senhaText = null;

    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    view2131689894.setOnClickListener(null);
    view2131689894 = null;
    view2131689893.setOnClickListener(null);
    view2131689893 = null;

    this.target = null;
  }
}
