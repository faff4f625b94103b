/*
 * Binds the payment WebView and sends back taps through a debouncing listener to onClickBack;
 * unbind clears the field and detaches that listener.
 */
package br.net.valletor.app.sejaloga.pagamento;

import android.view.View;
import android.webkit.WebView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class WebViewPagSeguro_ViewBinding<T extends WebViewPagSeguro> implements Unbinder {
  protected T target;

  /**
   * The back button view, held only so that unbind can remove its listener.
   */
  private View view2131689699;

  public WebViewPagSeguro_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webViewPagSeguro = finder.findRequiredViewAsType(source, R.id.pag_seguro, "field 'webViewPagSeguro'", WebView.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    view2131689699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewPagSeguro = null;

    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
