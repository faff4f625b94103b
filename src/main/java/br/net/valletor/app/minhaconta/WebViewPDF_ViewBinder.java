/*
 * Creates a WebViewPDF_ViewBinding that connects WebViewPDF's fields and click methods to its
 * views.
 */
package br.net.valletor.app.minhaconta;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewPDF_ViewBinder implements ViewBinder<WebViewPDF> {
  @Override
  public Unbinder bind(Finder finder, WebViewPDF target, Object source) {
    return new WebViewPDF_ViewBinding<>(target, finder, source);
  }
}
