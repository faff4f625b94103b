/*
 * Collects two phone numbers and a CPF, then passes them to the rest of the app through MyRxBus
 * and closes. Each field gets a Mask formatter. Each field also gets a validator, passed to
 * ConfigInputText.config, that sets one of three boolean flags and shows or clears that field's
 * error. Every validator, like the terms checkbox listener, ends by calling toggleButton.
 * toggleButton enables the continue button only while all three flags are true and the terms box
 * is checked. onClickContinuar then posts a PegarCpfTelefoneEvent with the field texts and
 * finishes the activity.
 */
package br.net.valletor.app.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.MyRxBus;
import br.net.valletor.app.PegarCpfTelefoneEvent;
import br.net.valletor.app.R;
import br.net.valletor.app.cadastro.CNP;
import br.net.valletor.app.cadastro.ConfigInputText;
import br.net.valletor.app.utils.Mask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PedidoTelefoneActivity extends AppCompatActivity {

    @BindView(R.id.input_layout_telefone)    TextInputLayout mInputLayoutTelefone;
    @BindView(R.id.input_layout_telefone2)   TextInputLayout mInputLayoutTelefone2;
    @BindView(R.id.input_layout_CPF)         TextInputLayout mInputLayoutCpf;
    @BindView(R.id.layout_button_continuar)  LinearLayout mLayoutButtonContinuar;
    @BindView(R.id.button_continuar)         Button mButtonContinuar;
    @BindView(R.id.checkTermosTel)           CheckBox mCheckTermosTel;
    @BindView(R.id.palavraTermosTel)         TextView mPalavraTermosTel;

    /**
     * Only the validators below write these flags. They start false, so the continue button stays
     * disabled until each field has passed its validator at least once.
     */
    private boolean telefoneFilled = false;
    private boolean telefoneFilled2 = false;
    private boolean cpfFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedido_telefone);

        // The annotated fields stay null until this call, so it must come before any use of them
        // below.
        ButterKnife.bind(this);

        // The full pattern is 15 characters long. The phone validators measure the masked text, so
        // their length threshold also counts the brackets, the space and the hyphen.
        mInputLayoutTelefone.getEditText().addTextChangedListener( new Mask(
            "(##) #####-####",
            mInputLayoutTelefone.getEditText()
        ));

        mInputLayoutTelefone2.getEditText().addTextChangedListener( new Mask(
            "(##) #####-####",
            mInputLayoutTelefone2.getEditText()
        ));

        // Filled, the CPF mask is 14 characters long. The CPF validator strips the dots and the
        // hyphen again before checking the digits.
        mInputLayoutCpf.getEditText().addTextChangedListener(new Mask(
            "###.###.###-##",
            mInputLayoutCpf.getEditText()
        ));

        // Runs once while all flags are false, so the button starts grey and disabled.
        toggleButton();

        /* Título dos termos */
        mPalavraTermosTel.setPaintFlags(mPalavraTermosTel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Tapping the underlined terms word builds a new dialog on every tap, with a header layout
        // as the custom title and the terms layout as the body.
        mPalavraTermosTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PedidoTelefoneActivity.this);
                // A null listener still closes the dialog when Fechar is tapped, because
                // AlertDialog dismisses itself on button clicks by default.
                builder.setPositiveButton("Fechar", null);
                LayoutInflater inflater = getLayoutInflater();
                View termos = inflater.inflate(R.layout.layout_dialog_termos, null);
                View cabecalho_termos = inflater.inflate(R.layout.layout_termos_dialog_cabecalho,null);
                builder.setCustomTitle(cabecalho_termos);
                builder.setView(termos);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        /* Listener para o checkbox
         - verifica se o usuário marcou o campo dos termos */
        mCheckTermosTel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking the box disables the button again even when all three fields are
                // valid.
                toggleButton();
            }
        });

        ConfigInputText.config(
            mInputLayoutTelefone.getEditText(),
            new ConfigInputText.ValidadorCampo() {
                @Override
                public void validate() {
                    // Empty text and text shorter than 14 characters both clear the flag. A fully
                    // masked number such as (11) 98765-4321 is 15 characters long and passes, and
                    // so does any text of 14 characters.
                    if (mInputLayoutTelefone.getEditText().getText().toString().isEmpty()) {
                        mInputLayoutTelefone.setError("Você deve informar o seu telefone");
                        telefoneFilled = false;
                    } else if (mInputLayoutTelefone.getEditText().getText().toString().length() < 14) {
                        mInputLayoutTelefone.setError("Telefone no formato inválido");
                        telefoneFilled = false;
                    } else {
                        mInputLayoutTelefone.setError(null);
                        telefoneFilled = true;
                    }
                    toggleButton();
                }
            }
        );

        ConfigInputText.config(
            mInputLayoutTelefone2.getEditText(),
            new ConfigInputText.ValidadorCampo() {
                @Override
                public void validate() {
                    // Same rules as the first phone field, but the result goes to telefoneFilled2.
                    if (mInputLayoutTelefone2.getEditText().getText().toString().isEmpty()) {
                        mInputLayoutTelefone2.setError("Você deve informar o seu telefone");
                        telefoneFilled2 = false;
                    } else if (mInputLayoutTelefone2.getEditText().getText().toString().length() < 14) {
                        mInputLayoutTelefone2.setError("Telefone no formato inválido");
                        telefoneFilled2= false;
                    } else {
                        mInputLayoutTelefone2.setError(null);
                        telefoneFilled2 = true;
                    }
                    toggleButton();
                }
            }
        );

        ConfigInputText.config(
            mInputLayoutCpf.getEditText(),
            new ConfigInputText.ValidadorCampo() {
                @Override
                public void validate() {
                    // Se o usuário não preencheu o campo CPF
                    if (mInputLayoutCpf.getEditText().getText().toString().isEmpty()) {
                        mInputLayoutCpf.setError("Você deve informar o seu CPF");
                        cpfFilled = false;
                        toggleButton();
                        return;
                    }
                    // Non-digits are removed first, so the masked 123.456.789-09 reaches
                    // CNP.isValidCPF as 12345678909.
                    if (!CNP.isValidCPF(
                        mInputLayoutCpf.getEditText().getText().toString().replaceAll("[^0-9]+", "")
                    )) {
                        mInputLayoutCpf.setError("CPF inválido!");
                        cpfFilled = false;
                    } else {
                        mInputLayoutCpf.setError(null);
                        cpfFilled = true;
                    }
                    toggleButton();
                }
            }
        );

    }

    @OnClick(R.id.button_continuar)
    void onClickContinuar() {
        // A click only arrives while toggleButton has the button enabled. Here the code checks
        // only that the three texts are non-empty.
        if (
            !mInputLayoutTelefone.getEditText().getText().toString().isEmpty()
            && !mInputLayoutTelefone2.getEditText().getText().toString().isEmpty()
            && !mInputLayoutCpf.getEditText().getText().toString().isEmpty()
        ) {
            // The texts are posted as shown, mask characters included, in the order phone, second
            // phone, CPF. finish() then closes this screen.
            MyRxBus.getInstance().post(new PegarCpfTelefoneEvent(
                mInputLayoutTelefone.getEditText().getText().toString(),
                mInputLayoutTelefone2.getEditText().getText().toString(),
                mInputLayoutCpf.getEditText().getText().toString()
            ));
            finish();
        }
    }

    /**
     * The wrapper's background and the button's enabled state switch together: orange and enabled
     * only when all four conditions hold, grey and disabled otherwise.
     */
    void toggleButton() {
        if (telefoneFilled && telefoneFilled2 && cpfFilled && mCheckTermosTel.isChecked()) {
            mLayoutButtonContinuar.setBackgroundResource(R.drawable.bg_button_orange);
            mButtonContinuar.setEnabled(true);
        } else {
            mLayoutButtonContinuar.setBackgroundResource(R.drawable.bg_button_grey);
            mButtonContinuar.setEnabled(false);
        }
    }

}
