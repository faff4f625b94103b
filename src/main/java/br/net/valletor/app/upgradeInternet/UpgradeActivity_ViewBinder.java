/*
 * Gives ButterKnife a binder for UpgradeActivity by creating an UpgradeActivity_ViewBinding for
 * the target, finder and source.
 */
package br.net.valletor.app.upgradeInternet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpgradeActivity_ViewBinder implements ViewBinder<UpgradeActivity> {
  @Override
  public Unbinder bind(Finder finder, UpgradeActivity target, Object source) {
    return new UpgradeActivity_ViewBinding<>(target, finder, source);
  }
}
