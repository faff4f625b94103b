/*
 * Binds AbrirChamadoActivity's three view fields and its two click handlers, and undoes both. The
 * send view is looked up once and serves as the btnAbrirChamado field and as the source of
 * onClickEnviarMensagem; the back view only gets a handler. unbind nulls the fields, removes both
 * listeners and clears target, so a second unbind throws.
 */
package br.net.valletor.app.SuporteCliente.Tecnico;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AbrirChamadoActivity_ViewBinding<T extends AbrirChamadoActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View btnEnviarMensagemView;

  private View buttonBackView;

  public AbrirChamadoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.txtAbrirChamado = finder.findRequiredViewAsType(source, R.id.txtAbrirChamado, "field 'txtAbrirChamado'", EditText.class);
    target.txtNome = finder.findRequiredViewAsType(source, R.id.txtNome, "field 'txtNome'", TextView.class);
    View view;
    // Found as a plain View first, so the same view can be cast to Button for the field and also
    // carry the click handler.
    view = finder.findRequiredView(source, R.id.btnEnviarMensagem, "field 'btnAbrirChamado' and method 'onClickEnviarMensagem'");
    target.btnAbrirChamado = finder.castView(view, R.id.btnEnviarMensagem, "field 'btnAbrirChamado'", Button.class);
    btnEnviarMensagemView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnviarMensagem();
      }
    });
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    buttonBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtAbrirChamado = null;
    target.txtNome = null;
    target.btnAbrirChamado = null;

    btnEnviarMensagemView.setOnClickListener(null);
    btnEnviarMensagemView = null;

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;


    this.target = null;
  }
}
