package br.net.valletor.app.cadastroFinal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.cadastro.Cadastro;
import br.net.valletor.app.cadastro.ConfigInputText;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.sejaloga.planos.PlanosDisponiveisActivity;
import br.net.valletor.app.utils.Mask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

//Tela de cadastro da DN,RG que ainda não estão cadastrados para concer ao app.
public class CadastroFinalActivity extends AppCompatActivity {

    /**
     * The name, telephone, birth date and RG flags must all be true before the create button is
     * enabled. CPF is not validated here because its field is disabled.
     */
    private static final String TAG = "CadastroFinalActivity";
    @BindView(R.id.layout_button_criar_conta)
    LinearLayout mLayoutButtonCriarConta;
    @BindView(R.id.button_verificar_conta)
    Button mButtonVerificarConta;
    @BindView(R.id.input_layout_rg)
    TextInputLayout mInputLayoutRG;
    @BindView(R.id.input_layout_dataNascimento)
    TextInputLayout mInputLayoutDN;
    @BindView(R.id.input_layout_nome)
    TextInputLayout mInputLayoutNome;
    @BindView(R.id.input_layout_cpf)
    TextInputLayout mInputLayoutCpf;
    @BindView(R.id.input_layout_email)
    TextInputLayout mInputLayoutEmail;
    @BindView(R.id.input_layout_telefone)
    TextInputLayout mInputLayoutTelefone;
    /**
     * The birth date and RG flags start false, so the button stays disabled until both fields pass
     * validation.
     */
    private boolean nomeFilled = false, telefoneFilled = false, dnFilled = false, rgFilled = false, cpfFilled = false;
    Usuario usuario;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_final);
        ButterKnife.bind(this);
        //Muda o status do botão da tela
        toggleButton();
        //Definindo as máscaras para os campos
        mInputLayoutDN.getEditText().addTextChangedListener(new Mask("##/##/####", mInputLayoutDN.getEditText()));
        // This mask matches the length check in the telephone validator, which counts the whole
        // field text including the punctuation.
        mInputLayoutTelefone.getEditText().addTextChangedListener(new Mask("(##) #####-####", mInputLayoutTelefone.getEditText()));
        //Validação do Nome
        ConfigInputText.config(mInputLayoutNome.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (mInputLayoutNome.getEditText().getText().toString().isEmpty()) {
                    mInputLayoutNome.setError("Você deve informar o seu nome");
                    nomeFilled = false;
                    //muda o status do botão
                    toggleButton();
                } else if (!mInputLayoutNome.getEditText().getText().toString().contains(" ")) {
                    mInputLayoutNome.setError("Você deve informar o seu sobrenome");
                    nomeFilled = false;
                    //muda o status do botão
                    toggleButton();
                } else {
                    mInputLayoutNome.setError(null);
                    nomeFilled = true;
                    //muda o status do botão
                    toggleButton();
                }

            }
        });
        //Validação do Telefone
        ConfigInputText.config(mInputLayoutTelefone.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (mInputLayoutTelefone.getEditText().getText().toString().isEmpty()) {
                    mInputLayoutTelefone.setError("Você deve informar o seu telefone");
                    telefoneFilled = false;
                    //muda o status do botão
                    toggleButton();
                } else if (mInputLayoutTelefone.getEditText().getText().toString().length() < 14) {
                    mInputLayoutTelefone.setError("Telefone no formato inválido");
                    telefoneFilled = false;
                    //muda o status do botão
                    toggleButton();
                } else {
                    mInputLayoutTelefone.setError(null);
                    telefoneFilled = true;
                    //muda o status do botão
                    toggleButton();
                }
            }
        });
        //Validação DN
        ConfigInputText.config(mInputLayoutDN.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (mInputLayoutDN.getEditText().getText().toString().isEmpty()) {
                    mInputLayoutDN.setError("Você deve informar sua data de nascimento");
                    dnFilled = false;
                    //muda o status do botão
                    toggleButton();
                } else if (mInputLayoutDN.getEditText().getText().toString().length() < 10) {
                    mInputLayoutDN.setError("Data de nascimento no formato inválido");
                    dnFilled = false;
                    //muda o status do botão
                    toggleButton();
                } else {
                    Calendar dataNasc = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    // Strict parsing rejects dates like 31/02/2000 instead of rolling them into
                    // March.
                    sdf.setLenient(false);
                    try {
                        dataNasc.setTime(sdf.parse(mInputLayoutDN.getEditText().getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        mInputLayoutDN.setError("Data de nascimento no formato inválido");
                        dnFilled = false;
                        //muda o status do botão
                        toggleButton();
                        return;
                    }
                    // The user is an adult if the birth date plus 18 years is before now. For
                    // example, 10/05/2000 becomes 10/05/2018 at 00:00. Because the parsed date
                    // starts at midnight, the check already passes on the 18th birthday.
                    dataNasc.add(Calendar.YEAR, 18);
                    Calendar dataAtual = Calendar.getInstance();
                    if (dataNasc.before(dataAtual)) {
                        mInputLayoutDN.setError(null);
                        dnFilled = true;
                        //muda o status do botão
                        toggleButton();
                    } else {
                        mInputLayoutDN.setError("Usuário menor de 18 anos.");
                        dnFilled = false;
                        //muda o status do botão
                        toggleButton();
                    }
                }
            }
        });
        //Validação do RG
        ConfigInputText.config(mInputLayoutRG.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (mInputLayoutRG.getEditText().getText().toString().isEmpty()) {
                    mInputLayoutRG.setError("Você deve informar o seu RG");
                    rgFilled = false;
                    //muda o status do botão
                    toggleButton();
                } else {
                    mInputLayoutRG.setError(null);
                    rgFilled = true;
                    //muda o status do botão
                    toggleButton();
                }
            }
        });
        //Preenchendo os campos na tela com os dados já salvos
        usuario = SharedPreferenceHelper.getUser(this);
        mInputLayoutNome.getEditText().setText(usuario.getNome());
        // The stored name is taken as valid without running the validator. The telephone is
        // treated the same way below.
        nomeFilled = true;
        mInputLayoutCpf.getEditText().setText(usuario.getCpf());
        // CPF and email are only shown here. They are not sent in the update.
        mInputLayoutCpf.setEnabled(false);
        mInputLayoutEmail.getEditText().setText(usuario.getEmail());
        mInputLayoutEmail.setEnabled(false);
        //leitura do telefone, caso não possua um digito 9, adiciona ou modifica para o formato correto, apenas visual.
        String ajudaTel = usuario.getTelefone().toString().replaceAll("[^0-9]+", "");
        String telefone;
        // A ten-digit number whose digit after the two-digit area code is not '3' gets a 9 inserted.
        // For example, "1187654321" becomes "11" + "9" + "87654321" = "11987654321".
        if (ajudaTel.length() == 10 && ajudaTel.charAt(2) != '3') {
            telefone = ajudaTel.substring(0, 2);
            telefone += "9" + ajudaTel.substring(2, ajudaTel.length());
        } else {
            telefone = ajudaTel;
        }
        Log.d("Telefone novo", telefone);
        mInputLayoutTelefone.getEditText().setText(telefone);
        telefoneFilled = true;

    }
    //função para habilitar o botão e mudar o seu estilo, envergada caso todos os campos estejam corretos
    void toggleButton() {
        Log.d("LOG", "nome" + nomeFilled + " telefone" + telefoneFilled + " DN" + dnFilled + " RG" + rgFilled + " ");
        if (nomeFilled && telefoneFilled && dnFilled && rgFilled) {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_orange);
            mButtonVerificarConta.setEnabled(true);
        } else {
            mLayoutButtonCriarConta.setBackgroundResource(R.drawable.bg_button_grey);
            mButtonVerificarConta.setEnabled(false);
        }
    }
    //função do botão criar conta
    @OnClick(R.id.button_verificar_conta)
    void onClickCriarConta() {
        //recuperando o token do shared preference
        token = SharedPreferenceHelper.getToken(this);
        //Configurando a tale de carregamento
        final ProgressDialog progressDialog = ProgressDialog.show(this, "Carregando", "Efetuado o cadastro", true, false);

        //leitura do telefone, caso possua 11 digitos, remove o digito 9.
        String ajudaTel = mInputLayoutTelefone.getEditText().getText().toString().replaceAll("[^0-9]+", "");
        String telefone;
        // This reverses the insertion done in onCreate. An 11-digit number loses the digit at
        // index 2, so "11987654321" becomes "1187654321". Any other length is sent unchanged.
        if (ajudaTel.length() == 11) {
            telefone = ajudaTel.substring(0, 2);
            telefone += ajudaTel.substring(3, ajudaTel.length());
        } else {
            telefone = ajudaTel;
        }
        Log.d("Telefone novo", telefone);
        //Enviando o cadastro para ser atualizado
        Cadastro.atualizarCadastro(token, usuario.getId(), mInputLayoutNome.getEditText().getText().toString(),
                telefone, new Cadastro.CadastroCallback() {
            @Override
            public void sucesso(UserResponse userResponse) {
                // Only status 1 counts as success; any other status shows the server message. RG
                // and birth date are saved only locally, after the server has accepted the name and
                // telephone.
                if (userResponse.getStatus() == 1) {
                    //Atualizando os dados do usuário
                    usuario.setRg(mInputLayoutRG.getEditText().getText().toString());
                    usuario.setData_nascimento(mInputLayoutDN.getEditText().getText().toString());
                    //Salvando no Srared Preference
                    SharedPreferenceHelper.setUser(usuario, CadastroFinalActivity.this);
                    progressDialog.dismiss();
                    //Mudando de activity
                    startActivity(new Intent(CadastroFinalActivity.this, FinalizaCadastroActivity.class));
                    // Finishing removes this screen, so back from the next screen does not return
                    // here.
                    finish();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(CadastroFinalActivity.this, userResponse.getMensagem(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void falha(String msg) {
                Log.d("Falha", msg);
                progressDialog.dismiss();
            }
        });
    }
    //Função do fechar da tela(Botão da esquerda)
    @OnClick(R.id.button_back)
    void onClickBack() {
        // Guards against repeated taps calling onBackPressed again, and so opening the plans
        // screen twice, while the activity is already closing.
        if (!isFinishing()) {
            onBackPressed();
        }
    }
    //Ao apertar para voltar, muda para a intent da tela dos planos
    @Override
    public void onBackPressed() {
        // The parent call finishes this activity first, and then the plans screen is opened in its
        // place.
        super.onBackPressed();
        Intent intent = new Intent(this, PlanosDisponiveisActivity.class);
        startActivity(intent);
    }
}
