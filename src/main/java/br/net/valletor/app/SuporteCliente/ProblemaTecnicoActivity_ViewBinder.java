/*
 * ButterKnife's factory for ProblemaTecnicoActivity; it returns a new
 * ProblemaTecnicoActivity_ViewBinding, which acts as the Unbinder.
 */
package br.net.valletor.app.SuporteCliente;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemaTecnicoActivity_ViewBinder implements ViewBinder<ProblemaTecnicoActivity> {
	@Override
	public Unbinder bind(Finder finder, ProblemaTecnicoActivity target, Object source) {
		return new ProblemaTecnicoActivity_ViewBinding<>(target, finder, source);
	}
}
