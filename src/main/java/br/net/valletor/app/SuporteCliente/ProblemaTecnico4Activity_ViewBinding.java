/*
 * Attaches debouncing click listeners for the three buttons of ProblemaTecnico4Activity and
 * removes them again on unbind(). Each button is found as a required view, saved, and set to call
 * one activity method. unbind() relies on those saved views, clears them and the target, and
 * throws if it is called a second time.
 */
package br.net.valletor.app.SuporteCliente;

import android.view.View;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ProblemaTecnico4Activity_ViewBinding<T extends ProblemaTecnico4Activity> implements Unbinder {
	/**
	 * Becomes null in unbind(); that null is the check for bindings already cleared.
	 */
	protected T target;

	/**
	 * Kept only so that unbind() can reach the views and remove their listeners.
	 */
	private View viewIniciarTutorial;
	private View viewSairTeste;
	private View viewButtonBack;

	public ProblemaTecnico4Activity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// If activity_suporte_tecnico_resultado4 lacks this id, ButterKnife fails at bind time
		// with an error naming the handler in the description.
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
		// Repeated unbinding is rejected here, before any saved view is dereferenced.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Each listener is removed before its reference is dropped, so the view no longer holds
		// the activity through the listener.
		viewIniciarTutorial.setOnClickListener(null);
		viewIniciarTutorial = null;
		viewSairTeste.setOnClickListener(null);
		viewSairTeste = null;
		viewButtonBack.setOnClickListener(null);
		viewButtonBack = null;

		this.target = null;
	}
}
