/*
 * Wires SuporteActivity's annotated fields and click handlers to views found in the given source.
 * The constructor looks up four required views by id and assigns them to the activity. It then
 * attaches debounced click listeners to the two support cards and the back button, each calling
 * the matching activity method. It keeps each clicked view and the target so that unbind can
 * detach the listeners and null out every field; a second unbind throws.
 */
package br.net.valletor.app.SuporteCliente;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SuporteActivity_ViewBinding<T extends SuporteActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the technical-support card; the two fields
   * below do the same for the financial card and the back button.
   */
  private View view2131689937;

  private View view2131689935;

  private View view2131689699;

  public SuporteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has another
    // type; the string names the field in that error.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_suporte_chamado, "field 'mRecyclerView'", RecyclerView.class);
    target.placeHolder = finder.findRequiredViewAsType(source, R.id.placeHolderSuporte, "field 'placeHolder'", ImageView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progressBar3, "field 'progress'", ProgressBar.class);
    target.text = finder.findRequiredViewAsType(source, R.id.textRodape, "field 'text'", TextView.class);
    view = finder.findRequiredView(source, R.id.card_suporte_tecnico, "method 'onClickCardSuporteTecnico'");
    view2131689937 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardSuporteTecnico();
      }
    });
    view = finder.findRequiredView(source, R.id.card_suporte_financeiro, "method 'onClickCardSuporteFinanceiro'");
    view2131689935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardSuporteFinanceiro();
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
    // A null target marks bindings already cleared, so a second unbind throws instead of failing
    // on the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.placeHolder = null;
    target.progress = null;
    target.text = null;

    view2131689937.setOnClickListener(null);
    view2131689937 = null;
    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
