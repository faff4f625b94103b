/*
 * Runs the sign-up screen: six text fields each feed a boolean flag, and toggleButton enables the
 * create-account button only when all six flags are true and the terms box is checked. Each
 * field's rule lives in a validator handed to ConfigInputText.config; the validator sets or clears
 * the field error, updates the flag and calls toggleButton. On click, onClickCriarConta strips the
 * phone masks and calls Cadastro.fazerCadastro. On status 1 it stores the token and user, checks
 * the CPF with CheckCadastro.CheckCPF, and when the stored CPF matches it links the record with
 * CheckCadastro.LinkaCadastro before showing the success alert.
 */
package br.net.valletor.app.cadastro;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.utils.Alert;
import br.net.valletor.app.utils.Mask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CadastroActivity extends AppCompatActivity
{
    @BindView(R.id.layout_button_criar_conta) LinearLayout mLayoutButtonCriarConta;
    @BindView(R.id.button_criar_conta) Button mButtonCriarConta;
    @BindView(R.id.input_layout_nome) TextInputLayout mInputLayoutNome;
    @BindView(R.id.input_layout_cpf) TextInputLayout mInputLayoutCpf;
    @BindView(R.id.input_layout_email) TextInputLayout mInputLayoutEmail;
    @BindView(R.id.input_layout_telefone) TextInputLayout mInputLayoutTelefone;
    @BindView(R.id.input_layout_telefone2) TextInputLayout mInputLayoutTelefone2;
    @BindView(R.id.input_layout_senha) TextInputLayout mInputLayoutSenha;
    @BindView(R.id.checkTermos) CheckBox mCheckTermos;
    @BindView(R.id.palavraTermos) TextView mPalavraTermos;
    private static final String TAG = "CadastroActivity";

    /**
     * Per-field validity flags. All start false, only the validators below set them, and only
     * toggleButton reads them, so a field that is never validated keeps the button disabled.
     */
    private boolean nomeFilled = false;
    private boolean cpfFilled = false;
    private boolean emailFilled = false;
    private boolean telefoneFilled = false;
    private boolean telefoneFilled2 = false;
    private boolean senhaFilled = false;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro);
        ButterKnife.bind(this);
        // Every flag is still false here, so the button starts grey and disabled.
        toggleButton();

        // ORs the underline bit into the existing paint flags so the other flags are kept.
        mPalavraTermos.setPaintFlags(mPalavraTermos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mPalavraTermos.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {


                // Each tap builds a new dialog from two inflated layouts, one as the header and
                // one as the body; "Fechar" has a null listener, so it only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(CadastroActivity.this);
                builder.setPositiveButton("Fechar", null);
                LayoutInflater inflater = getLayoutInflater();
                View termos = inflater.inflate(R.layout.layout_dialog_termos, null);
                View cabecalho_termos = inflater.inflate(R.layout.layout_termos_dialog_cabecalho, null);
                builder.setCustomTitle(cabecalho_termos);
                builder.setView(termos);

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // The checkbox has no flag of its own because toggleButton reads isChecked directly, so
        // re-running toggleButton on each change is enough.
        mCheckTermos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
            {
                toggleButton();
            }
        });

        // The masks reformat input as it is typed; the phone validators and onClickCriarConta both
        // read this masked text.
        mInputLayoutTelefone.getEditText().addTextChangedListener(new Mask("(##) #####-####", mInputLayoutTelefone.getEditText()));
        mInputLayoutTelefone2.getEditText().addTextChangedListener(new Mask("(##) #####-####", mInputLayoutTelefone2.getEditText()));
        mInputLayoutCpf.getEditText().addTextChangedListener(new Mask("###.###.###-##", mInputLayoutCpf.getEditText()));



        // Name rule: empty text fails first, then any text without a space fails as a missing
        // surname. For example, "Ana Souza" passes, "Ana" fails, and "Ana " passes because it
        // contains a space.
        ConfigInputText.config(mInputLayoutNome.getEditText(), new ConfigInputText.ValidadorCampo()
        {
            @Override
            public void validate()
            {
                if (mInputLayoutNome.getEditText().getText().toString().isEmpty())
                {
                    mInputLayoutNome.setError("Você deve informar o seu nome");
                    nomeFilled = false;
                    toggleButton();
                }
                else if(!mInputLayoutNome.getEditText().getText().toString().contains(" ")){
                    mInputLayoutNome.setError("Você deve informar o seu sobrenome");
                    nomeFilled = false;
                    toggleButton();
                }
                else
                {
                    // Passing null to setError removes the message shown under the field.
                    mInputLayoutNome.setError(null);
                    nomeFilled = true;
                    toggleButton();
                }
            }
        });

        ConfigInputText.config(mInputLayoutCpf.getEditText(), new ConfigInputText.ValidadorCampo()
        {
            @Override
            public void validate()
            {
                if (mInputLayoutCpf.getEditText().getText().toString().isEmpty())
                {
                    mInputLayoutCpf.setError("Você deve informar o seu CPF");
                    cpfFilled = false;
                    toggleButton();
                }
                else if(CNP.isValidCPF(mInputLayoutCpf.getEditText().getText().toString().replaceAll("[^0-9]+", "")))
                {
                    mInputLayoutCpf.setError(null);
                    cpfFilled = true;
                    toggleButton();
                }
                else
                {
                    mInputLayoutCpf.setError("CPF inválido!");
                    cpfFilled = false;
                    toggleButton();
                }
            }
        });

        ConfigInputText.config(mInputLayoutEmail.getEditText(), new ConfigInputText.ValidadorCampo()
        {
            @Override
            public void validate()
            {
                if (mInputLayoutEmail.getEditText().getText().toString().isEmpty())
                {
                    mInputLayoutEmail.setError("Você deve informar o seu email");
                    emailFilled = false;
                    toggleButton();

                } else if (!Patterns.EMAIL_ADDRESS.matcher(mInputLayoutEmail.getEditText().getText().toString()).matches())
                {
                    mInputLayoutEmail.setError("Email no formato errado");
                    emailFilled = false;
                    toggleButton();

                } else
                    {
                    mInputLayoutEmail.setError(null);
                    emailFilled = true;
                    toggleButton();

                }
            }
        });

        ConfigInputText.config(mInputLayoutTelefone.getEditText(), new ConfigInputText.ValidadorCampo()
        {
            @Override
            public void validate()
            {
                if (mInputLayoutTelefone.getEditText().getText().toString().isEmpty())
                {
                    mInputLayoutTelefone.setError("Você deve informar o seu telefone");
                    telefoneFilled = false;
                    toggleButton();
                }
                else if(mInputLayoutTelefone.getEditText().getText().toString().length() < 14)
                {
                    mInputLayoutTelefone.setError("Telefone no formato inválido");
                    telefoneFilled = false;
                    toggleButton();
                }
                else
                    {
                    mInputLayoutTelefone.setError(null);
                    telefoneFilled = true;
                    toggleButton();
                }
            }
        });

        ConfigInputText.config(mInputLayoutTelefone2.getEditText(), new ConfigInputText.ValidadorCampo()
        {
            @Override
            public void validate()
            {
                if (mInputLayoutTelefone2.getEditText().getText().toString().isEmpty())
                {
                    mInputLayoutTelefone2.setError("Você deve informar o seu telefone");
                    telefoneFilled2 = false;
                    toggleButton();
                }
                else if(mInputLayoutTelefone2.getEditText().getText().toString().length() < 14)
                {
                    mInputLayoutTelefone2.setError("Telefone no formato inválido");
                    telefoneFilled2 = false;
                    toggleButton();
                }
                else
                {
                    mInputLayoutTelefone2.setError(null);
                    telefoneFilled2 = true;
                    toggleButton();
                }
            }
        });

        ConfigInputText.config(mInputLayoutSenha.getEditText(), new ConfigInputText.ValidadorCampo()
        {
            @Override
            public void validate()
            {
                if (mInputLayoutSenha.getEditText().getText().toString().isEmpty())
                {
                    mInputLayoutSenha.setError("Você deve informar a senha");
                    senhaFilled = false;
                    toggleButton();
                }
                else if(mInputLayoutSenha.getEditText().getText().toString().length() < 6)
                {
                    mInputLayoutSenha.setError("Senha deve ter no minimo 6 digitos");
                    senhaFilled = false;
                    toggleButton();
                }
                else
                {
                    mInputLayoutSenha.setError(null);
                    senhaFilled = true;
                    toggleButton();
                }

            }
        });
    }

    /**
     * Decides the button state in a single place. Every validation and checkbox change calls it,
     * so the background (orange or grey) and the enabled state always change together.
     */
    void toggleButton()
    {
        if (nomeFilled && emailFilled && telefoneFilled && telefoneFilled2 && cpfFilled && senhaFilled && mCheckTermos.isChecked())
        {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_orange);
            mButtonCriarConta.setEnabled(true);

        }
        else
        {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_grey);
            mButtonCriarConta.setEnabled(false);
        }
    }

    @OnClick(R.id.button_criar_conta)
    void onClickCriarConta()
    {
        // The dialog is indeterminate and not cancelable, so the user can't dismiss it.
        // fazerCadastro's callback dismisses it in both sucesso and falha.
        final ProgressDialog progressDialog = ProgressDialog.show(CadastroActivity.this, "Carregando", "Efetuando o cadastro", true, false);
        progressDialog.show();


        // Keeps digits only, removing the mask's parentheses, space and dash.
        String ajudaTel = mInputLayoutTelefone.getEditText().getText().toString().replaceAll("[^0-9]+", "");
        String ajudaTel2 = mInputLayoutTelefone2.getEditText().getText().toString().replaceAll("[^0-9]+", "");

        String telefone;
        String telefone2;

        // 11 digits: drop the digit right after the area code
        if(ajudaTel.length() == 11){
             // Example: "(11) 91234-5678" gives the digits "11912345678". Keeping indices 0-1 and
             // index 3 onward yields "1112345678". Any other length, such as 10, is sent
             // unchanged.
             telefone = ajudaTel.substring(0,2);

            telefone = telefone+ajudaTel.substring(3,ajudaTel.length());

        }
        else
        {
            telefone = ajudaTel;
        }
        // The second phone gets the same 11-digit trim, done independently of the first.
        if(ajudaTel2.length() == 11){
             telefone2 = ajudaTel2.substring(0,2);
            telefone2 = telefone2+ajudaTel2.substring(3,ajudaTel2.length());
        }
        else
        {
            telefone2 = ajudaTel2;
        }

        Log.d("Telefone novo",telefone);

        // Name, email and password go as typed. The CPF keeps its mask punctuation, unlike the
        // phones, which go as trimmed digits.
        Cadastro.fazerCadastro(
            mInputLayoutNome.getEditText().getText().toString(),
            mInputLayoutEmail.getEditText().getText().toString(),
                telefone,
                telefone2,
            mInputLayoutSenha.getEditText().getText().toString(),
            mInputLayoutCpf.getEditText().getText().toString(),
            new Cadastro.CadastroCallback()
            {
                @Override
                public void sucesso(UserResponse userResponse)
                {
                    // The server message is logged before the status is checked, so it appears for
                    // both outcomes.
                    Log.d(TAG, "sucesso: " + userResponse.getMensagem());

                    progressDialog.dismiss();
                    // Status 1 means the account was created. Any other status shows the server's
                    // mensagem in an alert and keeps this screen open.
                    if (userResponse.getStatus() == 1)
                    {
                        // Token and user must be stored before CheckCPF, because its callback
                        // reads the user back from SharedPreferenceHelper and the link call reads
                        // the token from there.
                        SharedPreferenceHelper.setToken(userResponse.getToken(), CadastroActivity.this);
                        SharedPreferenceHelper.setUser(userResponse.getUsuario(), CadastroActivity.this);
                        Log.d("TAG","CadastroActivity");

                        //VERIFICA PELO CPF SE EXISTE CLIENTE DO MK
                        CheckCadastro.CheckCPF(mInputLayoutCpf.getEditText().getText().toString(), new CheckCadastro.LinkaCallback() {
                            @Override
                            public void sucesso(UserResponse userResponse) {

                                // Reads back the user that was saved just above, not the response
                                // object.
                                Usuario novoUser = SharedPreferenceHelper.getUser(CadastroActivity.this);
                                // Only a status other than 1 reads getCadastro() and may lead to
                                // linking; status 1 goes straight to the success alert.
                                if(userResponse.getStatus() != 1 ){
                                    Log.d("CPF N",userResponse.getCadastro().getCpf());
                                    Log.d("CPF V",mInputLayoutCpf.getEditText().getText().toString());
                                    Log.d("Codpessoa",""+novoUser.getCodPessoa());

                                    // Compares the stored CPF with the field text as typed, mask
                                    // punctuation included, so both must share the same format to
                                    // count as a match.
                                    if(novoUser.getCpf().equals(mInputLayoutCpf.getEditText().getText().toString())){

                                        // Copies the found codpessoa into id_mk and the typed name
                                        // into the user, then saves the user before LinkaCadastro,
                                        // so the id sent comes from the stored copy.
                                        novoUser.setId_mk(userResponse.getCadastro().getCodpessoa());
                                        novoUser.setNome(mInputLayoutNome.getEditText().getText().toString());
                                        SharedPreferenceHelper.setUser(novoUser,CadastroActivity.this);

                                        //Vincula o cadastro ao id_mk
                                        CheckCadastro.LinkaCadastro(novoUser.getId_mk(), SharedPreferenceHelper.getToken(CadastroActivity.this), new CheckCadastro.LinkaCallback() {
                                            @Override
                                            public void sucesso(UserResponse respostaVinculo) {

                                                // Both statuses end with a success alert that leads
                                                // to MainActivity, followed by finish(). Status 1
                                                // also shows a toast; any other status appends the
                                                // server message to the alert.
                                                if(respostaVinculo.getStatus() == 1){
                                                    Log.d("menssagem",respostaVinculo.getMensagem());
                                                    Log.d("status",""+respostaVinculo.getStatus());


                                                    Toast.makeText(CadastroActivity.this, "Cliente confirmado!", Toast.LENGTH_SHORT).show();
                                                    SharedPreferenceHelper.getUser(CadastroActivity.this).imprime_usuario();

                                                    Alert.alertSuccess("Usuario cadastrado com sucesso", CadastroActivity.this, MainActivity.class).show();
                                                    CadastroActivity.this.finish();
                                                }else{
                                                    SharedPreferenceHelper.getUser(CadastroActivity.this).imprime_usuario();

                                                    Alert.alertSuccess("Usuario cadastrado com sucesso. "+respostaVinculo.getMensagem(), CadastroActivity.this, MainActivity.class).show();
                                                    CadastroActivity.this.finish();
                                                }
                                            }

                                            @Override
                                            public void falha(String msg) {

                                                // A failed link leaves the activity open with a
                                                // generic alert, although the account was already
                                                // created and its token stored.
                                                Alert.alert("Ops!", "Sem internet ou serviço indisponível no momento. Tente novamente.", CadastroActivity.this).show();


                                            }
                                        });
                                    }else{
                                        // When the CPFs don't match, no link is attempted and
                                        // registration is still reported as successful.
                                        SharedPreferenceHelper.getUser(CadastroActivity.this).imprime_usuario();

                                        Alert.alertSuccess("Usuario cadastrado com sucesso", CadastroActivity.this, MainActivity.class).show();
                                        CadastroActivity.this.finish();
                                    }

                                }else{
                                    // Shows the success alert without calling finish().
                                    SharedPreferenceHelper.getUser(CadastroActivity.this).imprime_usuario();

                                    Alert.alertSuccess("Usuario cadastrado com sucesso", CadastroActivity.this, MainActivity.class).show();

                                }

                            }

                            @Override
                            public void falha(String msg)
                            {
                                Log.d(TAG, "falha: " + msg);
                                // A CheckCPF failure shows the same generic connection alert, even
                                // though the account and token are already saved.
                                Alert.alert("Ops!", "Sem internet ou serviço indisponível no momento. Tente novamente.", CadastroActivity.this).show();
                            }
                        });

                    }
                    else
                    {
                        Alert.alert("Ops!", userResponse.getMensagem(), CadastroActivity.this).show();
                    }
                }

                @Override
                public void falha(String msg)
                {
                    // Dismisses the progress dialog first so it doesn't remain over the error
                    // alert.
                    progressDialog.dismiss();
                    Log.d(TAG, "falha: " + msg);
                    Alert.alert("Ops!", "Sem internet ou serviço indisponível no momento. Tente novamente.", CadastroActivity.this).show();
                }
            }
        );
    }
}
