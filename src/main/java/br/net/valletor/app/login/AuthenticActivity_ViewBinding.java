/*
 * Binds AuthenticActivity's eight status views and three circle drawables by resource id when
 * constructed, and clears the view fields again on unbind.
 */
package br.net.valletor.app.login;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

public class AuthenticActivity_ViewBinding<T extends AuthenticActivity> implements Unbinder {
  protected T target;

  public AuthenticActivity_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // the layout must contain all eight views.
    target.txtLdgUserText = finder.findRequiredViewAsType(source, R.id.txtLdgUserText, "field 'txtLdgUserText'", TextView.class);
    target.imgUserPassword = finder.findRequiredViewAsType(source, R.id.imgUserPassword, "field 'imgUserPassword'", ImageView.class);
    target.imgFirebase = finder.findRequiredViewAsType(source, R.id.imgFirebase, "field 'imgFirebase'", ImageView.class);
    target.imgCheckCpf = finder.findRequiredViewAsType(source, R.id.imgCheckCpf, "field 'imgCheckCpf'", ImageView.class);
    target.imgContrato = finder.findRequiredViewAsType(source, R.id.imgContrato, "field 'imgContrato'", ImageView.class);
    target.imgBuscaConexoes = finder.findRequiredViewAsType(source, R.id.imgBuscaConexoes, "field 'imgBuscaConexoes'", ImageView.class);
    target.imgWifiInfo = finder.findRequiredViewAsType(source, R.id.imgWifiInfo, "field 'imgWifiInfo'", ImageView.class);
    target.imgFinanceiro = finder.findRequiredViewAsType(source, R.id.imgFinanceiro, "field 'imgFinanceiro'", ImageView.class);
    // The drawables are read from resources with the given theme instead of being looked up in the
    // layout.
    target.verde = Utils.getDrawable(res, theme, R.drawable.circulo_verde);
    target.red = Utils.getDrawable(res, theme, R.drawable.circulo_vermelho);
    target.cinza = Utils.getDrawable(res, theme, R.drawable.circulo_cinza);
  }

  /**
   * Only the view fields are set to null and the drawables stay assigned; a second call throws
   * because target is already null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtLdgUserText = null;
    target.imgUserPassword = null;
    target.imgFirebase = null;
    target.imgCheckCpf = null;
    target.imgContrato = null;
    target.imgBuscaConexoes = null;
    target.imgWifiInfo = null;
    target.imgFinanceiro = null;

    this.target = null;
  }
}
