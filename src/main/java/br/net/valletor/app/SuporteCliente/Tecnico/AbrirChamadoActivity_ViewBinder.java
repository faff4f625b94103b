/*
 * Connects AbrirChamadoActivity to its views: bind builds an AbrirChamadoActivity_ViewBinding,
 * which binds fields and click handlers at once and is returned as their Unbinder.
 */
package br.net.valletor.app.SuporteCliente.Tecnico;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AbrirChamadoActivity_ViewBinder implements ViewBinder<AbrirChamadoActivity> {
  @Override
  public Unbinder bind(Finder finder, AbrirChamadoActivity target, Object source) {
    return new AbrirChamadoActivity_ViewBinding<>(target, finder, source);
  }
}
