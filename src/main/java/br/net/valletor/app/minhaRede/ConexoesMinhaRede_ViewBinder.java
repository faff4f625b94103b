/*
 * Butter Knife entry point that creates a ConexoesMinhaRede_ViewBinding for the given target and
 * source and returns it as the Unbinder.
 */
package br.net.valletor.app.minhaRede;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConexoesMinhaRede_ViewBinder implements ViewBinder<ConexoesMinhaRede> {
    @Override public Unbinder bind(Finder finder, ConexoesMinhaRede target, Object source) {
        return new ConexoesMinhaRede_ViewBinding<>(target, finder, source);
    }
}
