/*
 * Entry point ButterKnife calls for ProblemaTecnico3Activity; it returns a new
 * ProblemaTecnico3Activity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package br.net.valletor.app.SuporteCliente;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemaTecnico3Activity_ViewBinder implements ViewBinder<ProblemaTecnico3Activity> {
	@Override
	public Unbinder bind(Finder finder, ProblemaTecnico3Activity target, Object source) {
		return new ProblemaTecnico3Activity_ViewBinding<>(target, finder, source);
	}
}
