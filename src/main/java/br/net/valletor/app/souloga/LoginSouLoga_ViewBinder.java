/*
 * Lets ButterKnife bind a LoginSouLoga by creating the LoginSouLoga_ViewBinding that serves as its
 * Unbinder.
 */
package br.net.valletor.app.souloga;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSouLoga_ViewBinder implements ViewBinder<LoginSouLoga> {
  @Override public Unbinder bind(Finder finder, LoginSouLoga target, Object source) {
    return new LoginSouLoga_ViewBinding<>(target, finder, source);
  }
}
