package br.net.valletor.app.minhaRede;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife a binding for AtualizaMinhaRede, with the Resources and Theme its drawables need.
 */
public final class AtualizaMinhaRede_ViewBinder implements ViewBinder<AtualizaMinhaRede> {
  @Override
  public Unbinder bind(Finder finder, AtualizaMinhaRede target, Object source) {
    // Resources and theme come from the source's context, so the drawables resolve against that
    // screen's theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new AtualizaMinhaRede_ViewBinding<>(target, finder, source, res, theme);
  }
}
