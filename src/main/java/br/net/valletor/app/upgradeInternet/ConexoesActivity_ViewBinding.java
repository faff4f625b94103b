/*
 * The constructor needs an inflated layout, since both lookups throw if recycler_view or
 * button_back is missing. The target stays referenced until unbind drops it.
 */
package br.net.valletor.app.upgradeInternet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the connection list and the back click of ConexoesActivity; unbind releases them.
 */
public class ConexoesActivity_ViewBinding<T extends ConexoesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it got.
   */
  private View buttonBackView;

  public ConexoesActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    buttonBackView = view;
    // The debouncing listener makes a fast double tap reach onClickBack once.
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
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    this.target = null;
  }
}
