/*
 * Connects MinhaContaActivity's annotated fields to its layout views and sends clicks on the plan
 * card and back button to its handler methods. The constructor fills the fields directly, which is
 * why the activity leaves them package-private. unbind reverses all of it and may run only once
 * per binding.
 */
package br.net.valletor.app.minhaconta;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MinhaContaActivity_ViewBinding<T extends MinhaContaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installs.
   */
  private View cardPlanoTitularContaView;

  private View buttonBackView;

  public MinhaContaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.velocidade = finder.findRequiredViewAsType(source, R.id.txtVelocidade, "field 'velocidade'", TextView.class);
    target.dataAdesao = finder.findRequiredViewAsType(source, R.id.txtDataAdesao, "field 'dataAdesao'", TextView.class);
    target.nome = finder.findRequiredViewAsType(source, R.id.txtNome, "field 'nome'", TextView.class);
    target.endereco = finder.findRequiredViewAsType(source, R.id.txtEndereco, "field 'endereco'", TextView.class);
    target.cidadeEstado = finder.findRequiredViewAsType(source, R.id.txtCidadeEstado, "field 'cidadeEstado'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progressBar2, "field 'progress'", ProgressBar.class);
    target.placeHolderConta = finder.findRequiredViewAsType(source, R.id.placeHolderConta, "field 'placeHolderConta'", ImageView.class);
    view = finder.findRequiredView(source, R.id.card_plano_titular_conta, "method 'onClickCardView'");
    cardPlanoTitularContaView = view;
    // The debouncing wrapper ignores a second tap that arrives before the first click has been
    // handled, so a double tap opens one EditarContaActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardView();
      }
    });
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    buttonBackView = view;
    // Same debouncing wrapper, so a rapid double tap on back starts MainActivity only once.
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
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.velocidade = null;
    target.dataAdesao = null;
    target.nome = null;
    target.endereco = null;
    target.cidadeEstado = null;
    target.progress = null;
    target.placeHolderConta = null;

    // Listeners are cleared before the views are dropped so the views no longer point back to the
    // activity.
    cardPlanoTitularContaView.setOnClickListener(null);
    cardPlanoTitularContaView = null;
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    this.target = null;
  }
}
