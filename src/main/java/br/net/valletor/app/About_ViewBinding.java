/*
 * Connects the About target's button_back view to its onClickBack method through a debouncing
 * click listener, and keeps that view so unbind can detach the listener later.
 */
package br.net.valletor.app;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class About_ViewBinding<T extends About> implements Unbinder {
  protected T target;

  private View buttonBackView;

  public About_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    buttonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override public void unbind() {
    // A null target marks an instance that is already unbound, so a second unbind call fails here
    // instead of passing silently.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    this.target = null;
  }
}
