/*
 * Connects the back button of RedesProximasActivity to onClickBack and undoes that connection on
 * unbind.
 */
package br.net.valletor.app.RedesProximas;

import android.view.View;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RedesProximasActivity_ViewBinding<T extends RedesProximasActivity> implements Unbinder {
  protected T target;

  private View view2131689699;

  public RedesProximasActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails if the layout has no button_back view; the string names this binding in that error.
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    view2131689699 = view;
    // Debounced, so taps in quick succession produce one onClickBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws; clearing the listener and both references lets the activity be
    // released.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
