/*
 * Connects UpgradeActivity's fields and click handlers to views found in source, then undoes that
 * in unbind. The constructor fills the four view fields with findRequiredViewAsType, which fails
 * when a view is missing or of the wrong class. It wires button_ativar_agora to onClick and
 * button_back to onClickBack. The two buttons are kept in fields so unbind can remove their
 * listeners.
 */
package br.net.valletor.app.upgradeInternet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class UpgradeActivity_ViewBinding<T extends UpgradeActivity> implements Unbinder {
  protected T target;

  private View view2131689993;

  private View view2131689699;

  public UpgradeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mCheckTermos = finder.findRequiredViewAsType(source, R.id.checkTermosUpgrade, "field 'mCheckTermos'", CheckBox.class);
    target.mPalavraTermos = finder.findRequiredViewAsType(source, R.id.palavraTermosUpgrade, "field 'mPalavraTermos'", TextView.class);
    target.txtVelocidade = finder.findRequiredViewAsType(source, R.id.txtVelocidade, "field 'txtVelocidade'", TextView.class);
    target.pbVelocidade = finder.findRequiredViewAsType(source, R.id.pbVelocidade, "field 'pbVelocidade'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.button_ativar_agora, "method 'onClick'");
    view2131689993 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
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
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckTermos = null;
    target.mPalavraTermos = null;
    target.txtVelocidade = null;
    target.pbVelocidade = null;

    view2131689993.setOnClickListener(null);
    view2131689993 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    // Clearing target last marks this binding as released for the check above.
    this.target = null;
  }
}
