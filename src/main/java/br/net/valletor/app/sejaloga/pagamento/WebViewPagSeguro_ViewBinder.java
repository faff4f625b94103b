/*
 * Lets ButterKnife bind a WebViewPagSeguro by creating its binding for the @BindView field and
 * @OnClick handler; the returned Unbinder releases them.
 */
package br.net.valletor.app.sejaloga.pagamento;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewPagSeguro_ViewBinder implements ViewBinder<WebViewPagSeguro> {
  @Override public Unbinder bind(Finder finder, WebViewPagSeguro target, Object source) {
    return new WebViewPagSeguro_ViewBinding<>(target, finder, source);
  }
}
