/*
 * Wires the three buttons of ProblemaTecnico3Activity to its handler methods and later unwires
 * them. The constructor finds each required view, keeps it, and sets a debouncing listener that
 * calls the matching activity method. unbind() removes those listeners and drops the activity, and
 * it may run only once.
 */
package br.net.valletor.app.SuporteCliente;

import android.view.View;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ProblemaTecnico3Activity_ViewBinding<T extends ProblemaTecnico3Activity> implements Unbinder {
	/**
	 * Set to null by unbind(); a null value means the bindings are already cleared.
	 */
	protected T target;

	/**
	 * Saved only so unbind() can detach their listeners.
	 */
	private View viewIniciarTutorial;
	private View viewSairTeste;
	private View viewButtonBack;

	public ProblemaTecnico3Activity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// The description string names the handler in ButterKnife's error when the id is missing
		// from activity_suporte_tecnico_resultado3.
		View view = finder.findRequiredView(source, R.id.iniciarTutorial, "method 'onClickBtnIniciarTutorial'");
		viewIniciarTutorial = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickBtnIniciarTutorial();
			}
		});
		view = finder.findRequiredView(source, R.id.sairTeste, "method 'sairTeste'");
		viewSairTeste = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.sairTeste();
			}
		});
		view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
		viewButtonBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickBack();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second call throws instead of hitting the views that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Detaching each listener before nulling the field breaks the view-to-activity reference
		// held by the anonymous listener.
		viewIniciarTutorial.setOnClickListener(null);
		viewIniciarTutorial = null;
		viewSairTeste.setOnClickListener(null);
		viewSairTeste = null;
		viewButtonBack.setOnClickListener(null);
		viewButtonBack = null;

		this.target = null;
	}
}
