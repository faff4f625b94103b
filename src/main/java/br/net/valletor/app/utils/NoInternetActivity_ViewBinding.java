/*
 * Wires NoInternetActivity's retry button. The constructor finds the required view, casts it into
 * the target's field and attaches a click listener that calls onClickTentarNovamente. unbind
 * undoes each of these steps and may run only once per binding.
 */
package br.net.valletor.app.utils;

import android.view.View;
import android.widget.Button;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class NoInternetActivity_ViewBinding<T extends NoInternetActivity> implements Unbinder {
  protected T target;

  private View btnTentarNovamenteView;

  public NoInternetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, so the layout must contain
    // btnTentarNovamente.
    view = finder.findRequiredView(source, R.id.btnTentarNovamente, "field 'btnTentarNovamente' and method 'onClickTentarNovamente'");
    target.btnTentarNovamente = finder.castView(view, R.id.btnTentarNovamente, "field 'btnTentarNovamente'", Button.class);
    btnTentarNovamenteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTentarNovamente();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTentarNovamente = null;

    btnTentarNovamenteView.setOnClickListener(null);
    btnTentarNovamenteView = null;

    this.target = null;
  }
}
