/*
 * Fills SuporteFinanceiroActivity's @BindView fields and wires its two click handlers. The
 * constructor finds each view in source through the Finder, casts it to the declared type, and
 * attaches listeners that call onClickEnviarMensagem and onClickBack. The target and both clicked
 * views are kept in fields because unbind needs them to detach the listeners and clear the
 * references.
 */
package br.net.valletor.app.SuporteCliente;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SuporteFinanceiroActivity_ViewBinding<T extends br.net.valletor.app.SuporteCliente.SuporteFinanceiroActivity> implements Unbinder {
  protected T target;

  private View view2131689945;

  private View view2131689699;

  public SuporteFinanceiroActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.form = finder.findRequiredViewAsType(source, R.id.form, "field 'form'", LinearLayout.class);
    target.mensagem = finder.findRequiredViewAsType(source, R.id.messageEditText, "field 'mensagem'", EditText.class);
    // The send button is looked up once and serves both the sendButton field and the click
    // listener.
    view = finder.findRequiredView(source, R.id.sendMessageButton, "field 'sendButton' and method 'onClickEnviarMensagem'");
    target.sendButton = finder.castView(view, R.id.sendMessageButton, "field 'sendButton'", ImageView.class);
    view2131689945 = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before forwarding
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnviarMensagem();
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
    // A second unbind throws, since the first one clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.form = null;
    target.mensagem = null;
    target.sendButton = null;

    view2131689945.setOnClickListener(null);
    view2131689945 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
