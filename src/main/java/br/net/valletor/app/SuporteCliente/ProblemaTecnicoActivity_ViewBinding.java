/*
 * Connects the three buttons of ProblemaTecnicoActivity to its handler methods through debouncing
 * listeners and undoes this in unbind(). The constructor finds each required view, keeps it, and
 * sets a listener that calls the activity. unbind() detaches the listeners, nulls the views and
 * the target, and throws if it is called again.
 */
package br.net.valletor.app.SuporteCliente;

import android.view.View;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ProblemaTecnicoActivity_ViewBinding<T extends ProblemaTecnicoActivity> implements Unbinder {
	/**
	 * Null after unbind(); that state marks the bindings as already cleared.
	 */
	protected T target;

	/**
	 * Held only so unbind() can remove the listeners from these views.
	 */
	private View viewIniciarTutorial;
	private View viewSairTeste;
	private View viewButtonBack;

	public ProblemaTecnicoActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// A missing id fails during binding, and ButterKnife's error names the handler given in
		// the description string.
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
		// A second unbind() throws before it touches the already-cleared view fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Listeners are cleared first so the views stop holding the activity through the anonymous
		// listener.
		viewIniciarTutorial.setOnClickListener(null);
		viewIniciarTutorial = null;
		viewSairTeste.setOnClickListener(null);
		viewSairTeste = null;
		viewButtonBack.setOnClickListener(null);
		viewButtonBack = null;

		this.target = null;
	}
}
