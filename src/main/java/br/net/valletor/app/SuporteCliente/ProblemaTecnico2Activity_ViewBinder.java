/*
 * Gives ButterKnife a binding for ProblemaTecnico2Activity. It passes the context's Resources and
 * Theme along with the finder, so the binding can read resource values as well as look up views.
 */
package br.net.valletor.app.SuporteCliente;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemaTecnico2Activity_ViewBinder implements ViewBinder<ProblemaTecnico2Activity> {
	@Override
	public Unbinder bind(Finder finder, ProblemaTecnico2Activity target, Object source) {
		Context context = finder.getContext(source);
		Resources res = context.getResources();
		Resources.Theme theme = context.getTheme();
		return new ProblemaTecnico2Activity_ViewBinding<>(target, finder, source, res, theme);
	}
}
