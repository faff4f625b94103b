/*
 * Binds two fields of ConexoesActivity and routes clicks on button_back to its onClickBack. Unbind
 * clears both fields and the click listener, so the binding no longer references the activity.
 */
package br.net.valletor.app.SuporteCliente;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ConexoesActivity_ViewBinding<T extends ConexoesActivity> implements Unbinder {
    protected T target;

    private View view2131689699;

    public ConexoesActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.txtEscolhaConexao = finder.findRequiredViewAsType(source, R.id.txtEscolhaConexao, "field 'txtEscolhaConexao'", TextView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
        // The back view is kept so unbind can remove its listener; that listener captures target
        // and would otherwise keep it reachable.
        view2131689699 = view;
        // DebouncingOnClickListener ignores a second click delivered before the main thread has
        // finished with the first, so a quick double tap does not call onClickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtEscolhaConexao = null;
        target.mRecyclerView = null;

        view2131689699.setOnClickListener(null);
        view2131689699 = null;

        this.target = null;
    }
}
