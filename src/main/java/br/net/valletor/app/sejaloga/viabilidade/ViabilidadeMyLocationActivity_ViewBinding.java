/*
 * Looks up the two labels and the back button from the source, assigns the labels to the
 * activity's fields and routes back-button clicks to onClickBack. unbind clears all of it.
 */
package br.net.valletor.app.sejaloga.viabilidade;

import android.view.View;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ViabilidadeMyLocationActivity_ViewBinding<T extends ViabilidadeMyLocationActivity> implements Unbinder {
  protected T target;

  private View buttonBackView;

  public ViabilidadeMyLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtNomeCidade = finder.findRequiredViewAsType(source, R.id.txtNomeCidade, "field 'txtNomeCidade'", TextView.class);
    target.txtNomeRua = finder.findRequiredViewAsType(source, R.id.txtNomeRua, "field 'txtNomeRua'", TextView.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    buttonBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onClickBack.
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
    // target is nulled at the end of unbind, so a second call throws. The listener and view
    // references are dropped so the activity is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNomeCidade = null;
    target.txtNomeRua = null;

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    this.target = null;
  }
}
