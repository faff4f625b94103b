/*
 * Looks up the six view fields of NotificacaoDetalheActivity by id and requires each one to exist
 * with its expected type. It also connects the back button to onClickBack. unbind reverses this
 * once, nulling the fields and removing the listener.
 */
package br.net.valletor.app.Notificacoes;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class NotificacaoDetalheActivity_ViewBinding<T extends NotificacaoDetalheActivity> implements Unbinder {
  /**
   * Becomes null after unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View buttonBackView;

  public NotificacaoDetalheActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtText = finder.findRequiredViewAsType(source, R.id.txtText, "field 'txtText'", TextView.class);
    target.txtData = finder.findRequiredViewAsType(source, R.id.txtData, "field 'txtData'", TextView.class);
    target.txtAction = finder.findRequiredViewAsType(source, R.id.txtAction, "field 'txtAction'", TextView.class);
    target.imgTrash = finder.findRequiredViewAsType(source, R.id.imgTrash, "field 'imgTrash'", ImageView.class);
    target.btnLink = finder.findRequiredViewAsType(source, R.id.btnLink, "field 'btnLink'", Button.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    buttonBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so rapid taps call onClickBack once.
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

    target.txtTitle = null;
    target.txtText = null;
    target.txtData = null;
    target.txtAction = null;
    target.imgTrash = null;
    target.btnLink = null;

    // Removing the listener drops the view's reference to the target activity.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    this.target = null;
  }
}
