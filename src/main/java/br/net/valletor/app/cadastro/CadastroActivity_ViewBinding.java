/*
 * Binds each @BindView field of CadastroActivity to its layout view and routes clicks on
 * button_criar_conta to onClickCriarConta. unbind reverses both: it nulls those fields and removes
 * the click listener. The binding keeps the target and the clicked view for that purpose.
 */
package br.net.valletor.app.cadastro;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class CadastroActivity_ViewBinding<T extends CadastroActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear its click listener.
     */
    private View viewCriarConta;

    public CadastroActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mLayoutButtonCriarConta = finder.findRequiredViewAsType(source, R.id.layout_button_criar_conta, "field 'mLayoutButtonCriarConta'", LinearLayout.class);
        // The findRequired calls fail when the id is absent from the layout; the description
        // strings name the field and method in that error.
        View view = finder.findRequiredView(source, R.id.button_criar_conta, "field 'mButtonCriarConta' and method 'onClickCriarConta'");
        target.mButtonCriarConta = finder.castView(view, R.id.button_criar_conta, "field 'mButtonCriarConta'", Button.class);
        viewCriarConta = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps
        // don't start several sign-up requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClickCriarConta();
          }
        });

        target.mInputLayoutNome = finder.findRequiredViewAsType(source, R.id.input_layout_nome, "field 'mInputLayoutNome'", TextInputLayout.class);
        target.mInputLayoutCpf = finder.findRequiredViewAsType(source, R.id.input_layout_cpf, "field 'mInputLayoutCpf'", TextInputLayout.class);
        target.mInputLayoutEmail = finder.findRequiredViewAsType(source, R.id.input_layout_email, "field 'mInputLayoutEmail'", TextInputLayout.class);
        target.mInputLayoutTelefone = finder.findRequiredViewAsType(source, R.id.input_layout_telefone, "field 'mInputLayoutTelefone'", TextInputLayout.class);
        target.mInputLayoutTelefone2 = finder.findRequiredViewAsType(source, R.id.input_layout_telefone2, "field 'mInputLayoutTelefone2'", TextInputLayout.class);
        target.mInputLayoutSenha = finder.findRequiredViewAsType(source, R.id.input_layout_senha, "field 'mInputLayoutSenha'", TextInputLayout.class);
        target.mCheckTermos = finder.findRequiredViewAsType(source, R.id.checkTermos, "field 'mCheckTermos'", CheckBox.class);
        target.mPalavraTermos = finder.findRequiredViewAsType(source, R.id.palavraTermos, "field 'mPalavraTermos'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutButtonCriarConta = null;
        target.mButtonCriarConta = null;
        target.mInputLayoutNome = null;
        target.mInputLayoutCpf = null;
        target.mInputLayoutEmail = null;
        target.mInputLayoutTelefone = null;
        target.mInputLayoutTelefone2 = null;
        target.mInputLayoutSenha = null;
        target.mCheckTermos = null;
        target.mPalavraTermos = null;

        // Removing the listener drops the view's reference back to the activity's
        // onClickCriarConta.
        viewCriarConta.setOnClickListener(null);
        viewCriarConta = null;

        this.target = null;
    }
}
