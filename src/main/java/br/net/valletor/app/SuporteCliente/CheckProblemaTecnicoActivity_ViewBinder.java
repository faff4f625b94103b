/*
 * Creates the binding for CheckProblemaTecnicoActivity, which fills its bound views such as the
 * rotating image; the returned Unbinder undoes it.
 */
package br.net.valletor.app.SuporteCliente;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckProblemaTecnicoActivity_ViewBinder implements ViewBinder<CheckProblemaTecnicoActivity> {
    @Override public Unbinder bind(Finder finder, CheckProblemaTecnicoActivity target, Object source) {
        return new CheckProblemaTecnicoActivity_ViewBinding<>(target, finder, source);
    }
}
