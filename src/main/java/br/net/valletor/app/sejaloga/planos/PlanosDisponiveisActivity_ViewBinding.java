/*
 * Binds the plan RecyclerView and sends debounced back taps to onClickBack; unbind clears the
 * field and removes the listener.
 */
package br.net.valletor.app.sejaloga.planos;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class PlanosDisponiveisActivity_ViewBinding<T extends PlanosDisponiveisActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the back listener.
   */
  private View view2131689699;

  public PlanosDisponiveisActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no recycler_view of type RecyclerView.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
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
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
