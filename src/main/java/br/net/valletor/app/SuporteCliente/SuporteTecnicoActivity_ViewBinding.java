/*
 * Fills SuporteTecnicoActivity's @BindView fields and routes its send and back buttons to
 * onClickEnviarMensagem and onClickBack. Each view is found in source through the Finder and cast
 * to the field's type. The two clicked views and the target stay in fields so that unbind, which
 * may run only once, can remove the listeners and null every reference it set.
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

public class SuporteTecnicoActivity_ViewBinding<T extends br.net.valletor.app.SuporteCliente.SuporteTecnicoActivity> implements Unbinder {
  protected T target;

  private View view2131689945;

  private View view2131689699;

  public SuporteTecnicoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.form = finder.findRequiredViewAsType(source, R.id.form, "field 'form'", LinearLayout.class);
    target.mensagem = finder.findRequiredViewAsType(source, R.id.messageEditText, "field 'mensagem'", EditText.class);
    // One lookup serves both the sendButton field and the send click listener.
    view = finder.findRequiredView(source, R.id.sendMessageButton, "field 'sendButton' and method 'onClickEnviarMensagem'");
    target.sendButton = finder.castView(view, R.id.sendMessageButton, "field 'sendButton'", ImageView.class);
    view2131689945 = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before calling the
    // activity.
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
    // Calling unbind again throws, because the first call nulls the target at its end.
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
