/*
 * Binds the seven views and three drawables of the loading activity from a given source, and
 * releases the view references on unbind. The constructor looks each view up by id with its
 * expected type and fails if one is absent; unbind nulls the views and the stored target.
 */
package br.net.valletor.app.minhaRede;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

public class AtualizaMinhaRede_ViewBinding<T extends AtualizaMinhaRede> implements Unbinder {
    protected T target;

    public AtualizaMinhaRede_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        this.target = target;

        target.txtLdgUserText = finder.findRequiredViewAsType(source, R.id.txtLdgUserText, "field 'txtLdgUserText'", TextView.class);
        target.imgUserPassword = finder.findRequiredViewAsType(source, R.id.imgUserPassword, "field 'imgUserPassword'", ImageView.class);
        target.imgFirebase = finder.findRequiredViewAsType(source, R.id.imgFirebase, "field 'imgFirebase'", ImageView.class);
        target.imgCheckCpf = finder.findRequiredViewAsType(source, R.id.imgCheckCpf, "field 'imgCheckCpf'", ImageView.class);
        target.imgContrato = finder.findRequiredViewAsType(source, R.id.imgContrato, "field 'imgContrato'", ImageView.class);
        target.imgBuscaConexoes = finder.findRequiredViewAsType(source, R.id.imgBuscaConexoes, "field 'imgBuscaConexoes'", ImageView.class);
        target.imgWifiInfo = finder.findRequiredViewAsType(source, R.id.imgWifiInfo, "field 'imgWifiInfo'", ImageView.class);

        // Drawables are resolved against the supplied resources and theme, not through a view
        // lookup.
        target.verde = Utils.getDrawable(res, theme, R.drawable.circulo_verde);
        target.red = Utils.getDrawable(res, theme, R.drawable.circulo_vermelho);
        target.cinza = Utils.getDrawable(res, theme, R.drawable.circulo_cinza);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the view fields are cleared; the drawable fields keep their values.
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
