/*
 * Links AuthenticSocialActivity's annotated fields to its layout and resources. The constructor
 * looks up seven views by id and loads three drawables into the target, and unbind clears the view
 * references so the activity no longer holds them.
 */
package br.net.valletor.app.login;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

public class AuthenticSocialActivity_ViewBinding<T extends AuthenticSocialActivity> implements Unbinder {
    protected T target;

    public AuthenticSocialActivity_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        this.target = target;

        // findRequiredViewAsType raises an error naming the field when an id is absent from the
        // layout or has another view type, so activity_loading must contain all seven ids.
        target.txtLdgUserText = finder.findRequiredViewAsType(source, R.id.txtLdgUserText, "field 'txtLdgUserText'", TextView.class);
        target.imgUserPassword = finder.findRequiredViewAsType(source, R.id.imgUserPassword, "field 'imgUserPassword'", ImageView.class);
        target.imgFirebase = finder.findRequiredViewAsType(source, R.id.imgFirebase, "field 'imgFirebase'", ImageView.class);
        target.imgCheckCpf = finder.findRequiredViewAsType(source, R.id.imgCheckCpf, "field 'imgCheckCpf'", ImageView.class);
        target.imgContrato = finder.findRequiredViewAsType(source, R.id.imgContrato, "field 'imgContrato'", ImageView.class);
        target.imgBuscaConexoes = finder.findRequiredViewAsType(source, R.id.imgBuscaConexoes, "field 'imgBuscaConexoes'", ImageView.class);
        target.imgWifiInfo = finder.findRequiredViewAsType(source, R.id.imgWifiInfo, "field 'imgWifiInfo'", ImageView.class);

        // Resolved with the given theme; unbind resets only the view fields, so these three stay
        // set.
        target.verde = Utils.getDrawable(res, theme, R.drawable.circulo_verde);
        target.red = Utils.getDrawable(res, theme, R.drawable.circulo_vermelho);
        target.cinza = Utils.getDrawable(res, theme, R.drawable.circulo_cinza);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtLdgUserText = null;
        target.imgUserPassword = null;
        target.imgFirebase = null;
        target.imgCheckCpf = null;
        target.imgContrato = null;
        target.imgBuscaConexoes = null;
        target.imgWifiInfo = null;

        this.target = null;
    }
}
