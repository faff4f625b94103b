/*
 * ButterKnife entry point for NoInternetActivity: bind builds a NoInternetActivity_ViewBinding,
 * which wires the views and is returned as the Unbinder.
 */
package br.net.valletor.app.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoInternetActivity_ViewBinder implements ViewBinder<NoInternetActivity> {
  @Override public Unbinder bind(Finder finder, NoInternetActivity target, Object source) {
    return new NoInternetActivity_ViewBinding<>(target, finder, source);
  }
}
