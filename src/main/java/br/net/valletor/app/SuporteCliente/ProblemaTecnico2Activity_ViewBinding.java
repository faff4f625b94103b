/*
 * Connects ProblemaTecnico2Activity to its layout and click handlers. The constructor looks up
 * five text/image view pairs by resource id and stores each one straight into the activity's
 * fields. It then attaches debouncing click listeners to three views, each forwarding to an
 * activity method, and loads the positivo drawable into target.background. unbind() undoes this in
 * the same groups: it clears the fields, detaches the listeners and drops the activity. unbind()
 * relies on the constructor having filled the three saved views.
 */
package br.net.valletor.app.SuporteCliente;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

public class ProblemaTecnico2Activity_ViewBinding<T extends ProblemaTecnico2Activity> implements Unbinder {
	/**
	 * Non-null from construction until unbind(); unbind() sets it to null, which is how a repeated
	 * unbind is detected.
	 */
	protected T target;

	/**
	 * These three views are kept only so unbind() can remove their listeners; the activity has no
	 * fields for them.
	 */
	private View viewIniciarTutorial;
	private View viewSairTeste;
	private View viewButtonBack;

	public ProblemaTecnico2Activity_ViewBinding(final T target, Finder finder, Object source,
			Resources res, Resources.Theme theme) {
		this.target = target;

		// The quoted description names the target field in the error that ButterKnife raises when
		// the id is absent from the layout or the view has another type, so a layout change fails
		// here at bind time.
		target.txtTemp = finder.findRequiredViewAsType(source, R.id.temp, "field 'txtTemp'", TextView.class);
		target.imgTemp = finder.findRequiredViewAsType(source, R.id.imgTemp, "field 'imgTemp'", ImageView.class);
		target.txtTensao = finder.findRequiredViewAsType(source, R.id.tensao, "field 'txtTensao'", TextView.class);
		target.imgTensao = finder.findRequiredViewAsType(source, R.id.imgTensao, "field 'imgTensao'", ImageView.class);
		target.txtPtx = finder.findRequiredViewAsType(source, R.id.ptx, "field 'txtPtx'", TextView.class);
		target.imgPtx = finder.findRequiredViewAsType(source, R.id.imgPtx, "field 'imgPtx'", ImageView.class);
		target.txtPrx = finder.findRequiredViewAsType(source, R.id.prx, "field 'txtPrx'", TextView.class);
		target.imgPrx = finder.findRequiredViewAsType(source, R.id.imgPrx, "field 'imgPrx'", ImageView.class);
		target.txtAtx = finder.findRequiredViewAsType(source, R.id.atx, "field 'txtAtx'", TextView.class);
		target.imgAtx = finder.findRequiredViewAsType(source, R.id.imgAtx, "field 'imgAtx'", ImageView.class);
		// The same local is reused for each of the three clickable views, and each one is saved in
		// its field before a listener is attached.
		View view = finder.findRequiredView(source, R.id.iniciarTutorial, "method 'onClickBtnIniciarTutorial'");
		viewIniciarTutorial = view;
		// The debouncing listener drops a click that arrives while a previous one is still being
		// handled, so fast double taps do not start two activities.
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

		// The theme is passed so that attributes referenced by the drawable resolve against the
		// activity's theme.
		target.background = Utils.getDrawable(res, theme, R.drawable.positivo);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind() fails with an exception instead of dereferencing views that were
		// already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.txtTemp = null;
		target.imgTemp = null;
		target.txtTensao = null;
		target.imgTensao = null;
		target.txtPtx = null;
		target.imgPtx = null;
		target.txtPrx = null;
		target.imgPrx = null;
		target.txtAtx = null;
		target.imgAtx = null;

		// Removing each listener before dropping the reference stops the view from keeping the
		// activity reachable through the anonymous listener, which captured target.
		viewIniciarTutorial.setOnClickListener(null);
		viewIniciarTutorial = null;
		viewSairTeste.setOnClickListener(null);
		viewSairTeste = null;
		viewButtonBack.setOnClickListener(null);
		viewButtonBack = null;

		this.target = null;
	}
}
