/*
 * Builds the AuthenticActivity binding for ButterKnife. It first takes the Resources and Theme of
 * the source's context, so the binding can read resource values as well as find views.
 */
package br.net.valletor.app.login;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AuthenticActivity_ViewBinder implements ViewBinder<AuthenticActivity> {
  @Override public Unbinder bind(Finder finder, AuthenticActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new AuthenticActivity_ViewBinding<>(target, finder, source, res, theme);
  }
}
