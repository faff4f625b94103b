/*
 * Creates the binding that sends RedesProximasActivity's back-button clicks to onClickBack; the
 * returned Unbinder removes it.
 */
package br.net.valletor.app.RedesProximas;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedesProximasActivity_ViewBinder implements ViewBinder<RedesProximasActivity> {
    @Override public Unbinder bind(Finder finder, RedesProximasActivity target, Object source) {
        return new RedesProximasActivity_ViewBinding<>(target, finder, source);
    }
}
