/*
 * Gives ButterKnife a binder for HorarioActivity; bind creates a HorarioActivity_ViewBinding,
 * which does the view lookups and sets the listeners.
 */
package br.net.valletor.app.sejaloga.horario;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HorarioActivity_ViewBinder implements ViewBinder<HorarioActivity> {
  @Override public Unbinder bind(Finder finder, HorarioActivity target, Object source) {
    return new HorarioActivity_ViewBinding<>(target, finder, source);
  }
}
