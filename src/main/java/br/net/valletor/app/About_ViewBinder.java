/*
 * Factory used by the binding library; bind creates an About_ViewBinding that wires the About
 * target's views.
 */
package br.net.valletor.app;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class About_ViewBinder implements ViewBinder<About> {
  @Override public Unbinder bind(Finder finder, final About target, Object source) {
    return new About_ViewBinding<>(target, finder, source);
  }
}
