/*
 * Binds the activity's imagem field to the ImageView with id girar, clears that field on unbind,
 * and refuses a second unbind.
 */
package br.net.valletor.app.SuporteCliente;

import android.widget.ImageView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class CheckProblemaTecnicoActivity_ViewBinding<T extends CheckProblemaTecnicoActivity> implements Unbinder {
    protected T target;

    public CheckProblemaTecnicoActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The field name and the view id differ; because the message string names the field, a
        // lookup failure points at imagem.
        target.imagem = finder.findRequiredViewAsType(source, R.id.girar, "field 'imagem'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imagem = null;

        this.target = null;
    }
}
