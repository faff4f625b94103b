/*
 * Looks up each view field of NotificacaoActivity by id and requires it to exist with the expected
 * type. It also connects the back button to onClickBack. unbind undoes all of this once, nulling
 * the fields and removing the listener.
 */
package br.net.valletor.app.Notificacoes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class NotificacaoActivity_ViewBinding<T extends NotificacaoActivity> implements Unbinder {
  /**
   * Becomes null after unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View buttonBackView;

  public NotificacaoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_suporte_chamado, "field 'mRecyclerView'", RecyclerView.class);
    target.placeHolder = finder.findRequiredViewAsType(source, R.id.placeHolderSuporte, "field 'placeHolder'", ImageView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progressBar3, "field 'progress'", ProgressBar.class);
    target.text = finder.findRequiredViewAsType(source, R.id.textRodape, "field 'text'", TextView.class);
    target.txtTotalNotificacao = finder.findRequiredViewAsType(source, R.id.txtTotalNotificacao, "field 'txtTotalNotificacao'", TextView.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    buttonBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.placeHolder = null;
    target.progress = null;
    target.text = null;
    target.txtTotalNotificacao = null;

    // Removing the listener drops the view's reference to the target activity.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    this.target = null;
  }
}
