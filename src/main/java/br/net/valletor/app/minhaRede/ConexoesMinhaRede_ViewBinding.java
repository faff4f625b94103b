/*
 * The constructor looks up required views in source, stores them on the target, and wires the back
 * button to target.onClickBack through a debouncing listener. unbind reverses each step and allows
 * only one call.
 */
package br.net.valletor.app.minhaRede;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the connection list, its heading and the back click of ConexoesMinhaRede; unbind releases
 * them.
 */
public class ConexoesMinhaRede_ViewBinding<T extends ConexoesMinhaRede> implements Unbinder {
  protected T target;

  private View buttonBackView;

  public ConexoesMinhaRede_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.txtEscolhaConexao = finder.findRequiredViewAsType(source, R.id.txtEscolhaConexao, "field 'txtEscolhaConexao'", TextView.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    buttonBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap on back calls onClickBack only once.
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.txtEscolhaConexao = null;

    // The listener is removed so the button no longer holds a reference to the target after
    // unbind.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    this.target = null;
  }
}
