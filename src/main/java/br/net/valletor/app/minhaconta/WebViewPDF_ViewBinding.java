/*
 * Connects WebViewPDF's WebView and download button fields to their views and sends clicks on the
 * download and back buttons to its methods. The download button needs one lookup that serves both
 * the field and the listener. unbind clears everything and throws if called again.
 */
package br.net.valletor.app.minhaconta;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class WebViewPDF_ViewBinding<T extends WebViewPDF> implements Unbinder {
  protected T target;

  private View buttonDownloadPDFView;

  private View buttonBackView;

  public WebViewPDF_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webViewPDF = finder.findRequiredViewAsType(source, R.id.pdf, "field 'webViewPDF'", WebView.class);
    // The description names both uses, so an error for a missing view says that the field and the
    // click method depend on it.
    view = finder.findRequiredView(source, R.id.buttonDownloadPDF, "field 'downloadPDF' and method 'onClickDownloadPDF'");
    // Casts the view already found instead of looking it up a second time, and fails if the view
    // is not an ImageView.
    target.downloadPDF = finder.castView(view, R.id.buttonDownloadPDF, "field 'downloadPDF'", ImageView.class);
    buttonDownloadPDFView = view;
    // The debouncing wrapper lets only the first of several rapid taps through, so one tap sends
    // one ACTION_VIEW intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadPDF();
      }
    });
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    buttonBackView = view;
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
    // Target is nulled at the end of the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewPDF = null;
    target.downloadPDF = null;

    buttonDownloadPDFView.setOnClickListener(null);
    buttonDownloadPDFView = null;
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    this.target = null;
  }
}
