/*
 * Creates the binding for ConexoesActivity's views and back-button click; the returned Unbinder
 * undoes it.
 */
package br.net.valletor.app.SuporteCliente;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConexoesActivity_ViewBinder implements ViewBinder<ConexoesActivity> {
    @Override public Unbinder bind(Finder finder, ConexoesActivity target, Object source) {
        return new ConexoesActivity_ViewBinding<>(target, finder, source);
    }
}
