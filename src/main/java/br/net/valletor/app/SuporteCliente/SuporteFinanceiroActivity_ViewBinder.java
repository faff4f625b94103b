/*
 * Supplies Butter Knife's binding step for SuporteFinanceiroActivity by creating a
 * SuporteFinanceiroActivity_ViewBinding, which does the view lookups and returns the Unbinder that
 * later releases them.
 */
package br.net.valletor.app.SuporteCliente;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuporteFinanceiroActivity_ViewBinder implements ViewBinder<br.net.valletor.app.SuporteCliente.SuporteFinanceiroActivity> {
  @Override
  public Unbinder bind(Finder finder, br.net.valletor.app.SuporteCliente.SuporteFinanceiroActivity target, Object source) {
    return new SuporteFinanceiroActivity_ViewBinding<>(target, finder, source);
  }
}
