/*
 * Attaches MainActivity's view fields and click handlers to its layout. The constructor resolves
 * each view by ID from source and assigns the typed ones to the target's fields. It also gives ten
 * views a debouncing click listener that calls the matching handler on the target. Every clickable
 * view is kept in a private field here, because four of them have no field on the target and
 * unbind needs all ten to remove their listeners. unbind clears the target's fields, detaches the
 * listeners and nulls target, so a repeated call throws.
 */
package br.net.valletor.app.main;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * These are held only so unbind can detach the listeners. The last four views have no matching
   * field in MainActivity.
   */
  private View cardUpgradeView;
  private View cardSuporteView;
  private View cardMinhaContaView;
  private View cardMinhaRedeView;
  private View cardConsumoInternetView;
  private View buttonNotificationView;
  private View buttonSejaLogaView;
  private View buttonSouLogaView;
  private View cardTesteVelocidadeView;
  private View cardRedesProximasView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong type makes the lookup throw, with the field named in the
    // message. The assignments go straight into MainActivity's fields, so those fields cannot be
    // private there.
    target.textoRede = finder.findRequiredViewAsType(source, R.id.textoRede, "field 'textoRede'", TextView.class);
    target.mTextBomDia = finder.findRequiredViewAsType(source, R.id.text_bom_dia, "field 'mTextBomDia'", TextView.class);
    target.qualidadeSinal = finder.findRequiredViewAsType(source, R.id.qualidadeSinal, "field 'qualidadeSinal'", TextView.class);
    target.numeroRedes = finder.findRequiredViewAsType(source, R.id.numero_redes, "field 'numeroRedes'", TextView.class);
    target.imgQualidade = finder.findRequiredViewAsType(source, R.id.imgQualidade, "field 'imgQualidade'", ImageView.class);
    target.upgradeInternet = finder.findRequiredViewAsType(source, R.id.upgradeInternet, "field 'upgradeInternet'", ImageView.class);
    target.bannerVelocidade = finder.findRequiredViewAsType(source, R.id.bannerVelocidade, "field 'bannerVelocidade'", ImageView.class);
    // Field names do not always follow the IDs: banner comes from imagemBanner, fraseLoga from
    // textView2 and agendamento from card_sem_contrato. Renaming an ID means editing the matching
    // line here.
    target.banner = finder.findRequiredViewAsType(source, R.id.imagemBanner, "field 'banner'", ImageView.class);
    target.imgNotificacao = finder.findRequiredViewAsType(source, R.id.imgNotificacao, "field 'imgNotificacao'", ImageView.class);
    target.llPai = finder.findRequiredViewAsType(source, R.id.linearLayoutPai, "field 'llPai'", LinearLayout.class);
    target.llContentButtons = finder.findRequiredViewAsType(source, R.id.content_buttons, "field 'llContentButtons'", LinearLayout.class);
    // When a view has both a field and a handler, a single lookup serves both. The view is cast
    // into the field, stored for unbind and given the click listener.
    view = finder.findRequiredView(source, R.id.card_upgrade, "field 'upgrade' and method 'onClickCardUpgrade'");
    target.upgrade = finder.castView(view, R.id.card_upgrade, "field 'upgrade'", CardView.class);
    cardUpgradeView = view;
    // Taps go through DebouncingOnClickListener, which ignores rapid repeat taps before calling
    // the handler on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardUpgrade();
      }
    });
    // agendamento has no click handler, so no reference to it is kept for unbind.
    target.agendamento = finder.findRequiredViewAsType(source, R.id.card_sem_contrato, "field 'agendamento'", CardView.class);
    view = finder.findRequiredView(source, R.id.card_suporte, "field 'suporte' and method 'onClickCardSuporte'");
    target.suporte = finder.castView(view, R.id.card_suporte, "field 'suporte'", CardView.class);
    cardSuporteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardSuporte();
      }
    });
    view = finder.findRequiredView(source, R.id.card_minha_conta, "field 'minhaConta' and method 'onClickCardConta'");
    target.minhaConta = finder.castView(view, R.id.card_minha_conta, "field 'minhaConta'", CardView.class);
    cardMinhaContaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardConta();
      }
    });
    view = finder.findRequiredView(source, R.id.card_minha_rede, "field 'minhaRede' and method 'onClickCardMinhaRede'");
    target.minhaRede = finder.castView(view, R.id.card_minha_rede, "field 'minhaRede'", CardView.class);
    cardMinhaRedeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardMinhaRede();
      }
    });
    view = finder.findRequiredView(source, R.id.card_consumo_internet, "field 'consumoInternet' and method 'onClickConsumoInternet'");
    target.consumoInternet = finder.castView(view, R.id.card_consumo_internet, "field 'consumoInternet'", CardView.class);
    cardConsumoInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConsumoInternet();
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The notification control is typed as an ImageView and still gets its own click handler.
    view = finder.findRequiredView(source, R.id.buttonNotification, "field 'notificacao' and method 'onClickNotificacao'");
    target.notificacao = finder.castView(view, R.id.buttonNotification, "field 'notificacao'", ImageView.class);
    buttonNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotificacao();
      }
    });
    target.fraseLoga = finder.findRequiredViewAsType(source, R.id.textView2, "field 'fraseLoga'", TextView.class);
    target.txtSemInternet = finder.findRequiredViewAsType(source, R.id.txtSemInternet, "field 'txtSemInternet'", TextView.class);
    // From here on the views only carry handlers. They are never cast or stored on the target,
    // only in this binding's private fields.
    view = finder.findRequiredView(source, R.id.button_seja_loga, "method 'onClickSejaLoga'");
    buttonSejaLogaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSejaLoga();
      }
    });
    view = finder.findRequiredView(source, R.id.button_sou_loga, "method 'onClickSouLoga'");
    buttonSouLogaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSouLoga();
      }
    });
    view = finder.findRequiredView(source, R.id.card_teste_velocidade, "method 'onClickCardTesteVelocidade'");
    cardTesteVelocidadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardTesteVelocidade();
      }
    });
    view = finder.findRequiredView(source, R.id.card_redes_proximas, "method 'onClickCardRedesProximas'");
    cardRedesProximasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardRedesProximas();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so it marks whether the bindings are still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.textoRede = null;
    target.mTextBomDia = null;
    target.qualidadeSinal = null;
    target.numeroRedes = null;
    target.imgQualidade = null;
    target.upgradeInternet = null;
    target.bannerVelocidade = null;
    target.banner = null;
    target.imgNotificacao = null;
    target.llPai = null;
    target.llContentButtons = null;
    target.upgrade = null;
    target.agendamento = null;
    target.suporte = null;
    target.minhaConta = null;
    target.minhaRede = null;
    target.consumoInternet = null;
    target.toolbar = null;
    target.notificacao = null;
    target.fraseLoga = null;
    target.txtSemInternet = null;

    // Listeners are removed through the views kept here, because the target's fields were just
    // nulled and four of these views never had a field there.
    cardUpgradeView.setOnClickListener(null);
    cardUpgradeView = null;
    cardSuporteView.setOnClickListener(null);
    cardSuporteView = null;
    cardMinhaContaView.setOnClickListener(null);
    cardMinhaContaView = null;
    cardMinhaRedeView.setOnClickListener(null);
    cardMinhaRedeView = null;
    cardConsumoInternetView.setOnClickListener(null);
    cardConsumoInternetView = null;
    buttonNotificationView.setOnClickListener(null);
    buttonNotificationView = null;
    buttonSejaLogaView.setOnClickListener(null);
    buttonSejaLogaView = null;
    buttonSouLogaView.setOnClickListener(null);
    buttonSouLogaView = null;
    cardTesteVelocidadeView.setOnClickListener(null);
    cardTesteVelocidadeView = null;
    cardRedesProximasView.setOnClickListener(null);
    cardRedesProximasView = null;

    this.target = null;
  }
}
