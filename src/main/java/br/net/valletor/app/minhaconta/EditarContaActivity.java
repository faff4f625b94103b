/*
 * Screen for changing the stored user's phone number, reusing the activity_cadastro_final layout
 * under the title "Alterar dados". Name, CPF, email, RG and birth date are filled from the user in
 * SharedPreferenceHelper and shown dimmed and disabled, so only the phone stays editable. Phone
 * validation sets telefoneFilled, which toggleButton turns into an enabled orange or a disabled
 * grey submit button. Submitting sends the phone as digits to Cadastro.atualizarCadastro; on
 * status 1 the user is saved back with the new phone and MinhaContaActivity is opened in place of
 * this screen.
 */
package br.net.valletor.app.minhaconta;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.cadastro.Cadastro;
import br.net.valletor.app.cadastro.ConfigInputText;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.utils.Mask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class EditarContaActivity extends AppCompatActivity {

    private static final String TAG = EditarContaActivity.class.getSimpleName();

    @BindView(R.id.input_layout_nome)
    TextInputLayout mInputLayoutNome;
    @BindView(R.id.input_layout_cpf)
    TextInputLayout mInputLayoutCpf;
    @BindView(R.id.input_layout_email)
    TextInputLayout mInputLayoutEmail;
    @BindView(R.id.input_layout_rg)
    TextInputLayout mInputLayoutRG;
    @BindView(R.id.input_layout_dataNascimento)
    TextInputLayout mInputLayoutDN;
    @BindView(R.id.input_layout_telefone)
    TextInputLayout mInputLayoutTelefone;
    @BindView(R.id.layout_button_criar_conta)
    LinearLayout mLayoutButtonCriarConta;
    @BindView(R.id.button_verificar_conta)
    Button mButtonVerificarConta;
    @BindView(R.id.paiSpinner)
    LinearLayout paiSpinner;
    @BindView(R.id.txtTituloCadastroFinal)
    TextView titulo;

    Usuario usuario;
    String token;
    /**
     * Gates the submit button; it becomes true only when the phone passes validation or is loaded
     * from the stored user.
     */
    private boolean telefoneFilled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_final);

        ButterKnife.bind(this);


        // Runs before any data is loaded, so the button starts grey and disabled.
        toggleButton();
        titulo.setText("Alterar dados");
        // The mask pattern has 14 characters, e.g. "(11) 2345-6789", which is why validation below
        // treats anything shorter as malformed.
        mInputLayoutTelefone.getEditText().addTextChangedListener(new Mask("(##) ####-####", mInputLayoutTelefone.getEditText()));
        ConfigInputText.config(mInputLayoutTelefone.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (mInputLayoutTelefone.getEditText().getText().toString().isEmpty()) {
                    mInputLayoutTelefone.setError("Você deve informar o seu telefone");
                    telefoneFilled = false;
                    toggleButton();
                } else if (mInputLayoutTelefone.getEditText().getText().toString().length() < 14) {
                    mInputLayoutTelefone.setError("Telefone no formato inválido");
                    telefoneFilled = false;
                    toggleButton();
                } else {
                    mInputLayoutTelefone.setError(null);
                    telefoneFilled = true;
                    toggleButton();
                }
            }
        });




        usuario = SharedPreferenceHelper.getUser(this);

        mInputLayoutNome.getEditText().setText(usuario.getNome());
        mInputLayoutNome.getEditText().setBackgroundResource(android.R.color.transparent);
        mInputLayoutNome.setAlpha(0.5f);
        mInputLayoutNome.setEnabled(false);
        mInputLayoutCpf.getEditText().setText(usuario.getCpf());
        mInputLayoutCpf.getEditText().setBackgroundResource(android.R.color.transparent);
        mInputLayoutCpf.setAlpha(0.5f);
        mInputLayoutCpf.setEnabled(false);
        mInputLayoutEmail.getEditText().setText(usuario.getEmail());
        mInputLayoutEmail.getEditText().setBackgroundResource(android.R.color.transparent);
        mInputLayoutEmail.setAlpha(0.5f);
        mInputLayoutEmail.setEnabled(false);
        // A missing RG shows a placeholder text rather than an empty field.
        if(usuario.getRg() == null){
            mInputLayoutRG.getEditText().setText("Não cadastrado");
        }else{
            mInputLayoutRG.getEditText().setText(usuario.getRg());
        }
        mInputLayoutRG.getEditText().setBackgroundResource(android.R.color.transparent);
        mInputLayoutRG.setAlpha(0.5f);
        mInputLayoutRG.setEnabled(false);

        mInputLayoutDN.getEditText().setText(usuario.getData_nascimento());
        mInputLayoutDN.getEditText().setBackgroundResource(android.R.color.transparent);
        mInputLayoutDN.setAlpha(0.5f);
        mInputLayoutDN.setEnabled(false);

        // This setText passes through the Mask watcher added above, and the stored phone is
        // counted as valid without running validate.
        mInputLayoutTelefone.getEditText().setText(usuario.getTelefone());
        telefoneFilled = true;




    }

    /**
     * Keeps the button background and its enabled state in step with telefoneFilled.
     */
    void toggleButton() {
        if (telefoneFilled) {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_orange);
            mButtonVerificarConta.setEnabled(true);
        } else {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_grey);
            mButtonVerificarConta.setEnabled(false);
        }
    }

    @OnClick(R.id.button_verificar_conta)
    void onClickCriarConta() {
        token = SharedPreferenceHelper.getToken(this);
        // Indeterminate and not cancelable, so the user cannot leave the wait; both callbacks
        // dismiss it.
        ProgressDialog progressDialog = ProgressDialog.show(this, "Carregando", "Efetuando atualização", true, false);
        // Sends the stored id and name unchanged and the phone stripped to digits, e.g. "(11)
        // 2345-6789" becomes "1123456789".
        Cadastro.atualizarCadastro(token,usuario.getId(),usuario.getNome(),mInputLayoutTelefone.getEditText().getText().toString().replaceAll("[^0-9]", ""), new Cadastro.CadastroCallback() {
            @Override
            public void sucesso(UserResponse userResponse) {
                progressDialog.dismiss();
                if (userResponse.getStatus() == 1) {
                    // Saves the masked text, not the digits sent to the server.
                    usuario.setTelefone(mInputLayoutTelefone.getEditText().getText().toString());
                    SharedPreferenceHelper.setUser(usuario,EditarContaActivity.this);
                    Intent intent = new Intent(EditarContaActivity.this, MinhaContaActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so back from
                    // MinhaContaActivity skips it.
                    finish();
                }
                // Runs for every reply, so the server message is shown whether or not status is 1.
                Toast.makeText(EditarContaActivity.this, userResponse.getMensagem(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void falha(String msg) {
                Toast.makeText(EditarContaActivity.this, "Ocorreu um erro durante a atualização. Tente " +
                        "novamente.", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });

    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        if (!isFinishing()) {
            onBackPressed();
        }
    }
}
