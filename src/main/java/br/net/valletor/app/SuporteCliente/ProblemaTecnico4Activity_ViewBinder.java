/*
 * Called by ButterKnife to bind a ProblemaTecnico4Activity; the returned
 * ProblemaTecnico4Activity_ViewBinding does the lookups and acts as the Unbinder.
 */
package br.net.valletor.app.SuporteCliente;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemaTecnico4Activity_ViewBinder implements ViewBinder<ProblemaTecnico4Activity> {
	@Override
	public Unbinder bind(Finder finder, ProblemaTecnico4Activity target, Object source) {
		return new ProblemaTecnico4Activity_ViewBinding<>(target, finder, source);
	}
}
