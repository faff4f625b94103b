/*
 * Supplies Butter Knife's binding step for SuporteTecnicoActivity by creating a
 * SuporteTecnicoActivity_ViewBinding, which does the view lookups and returns the Unbinder that
 * later releases them.
 */
package br.net.valletor.app.SuporteCliente;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuporteTecnicoActivity_ViewBinder implements ViewBinder<br.net.valletor.app.SuporteCliente.SuporteTecnicoActivity> {
  @Override
  public Unbinder bind(Finder finder, br.net.valletor.app.SuporteCliente.SuporteTecnicoActivity target, Object source) {
    return new SuporteTecnicoActivity_ViewBinding<>(target, finder, source);
  }
}
