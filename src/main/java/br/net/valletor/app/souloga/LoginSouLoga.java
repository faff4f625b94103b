/*
 * Screen where the user types a CPF to link their logged-in account to a customer record. A tap
 * checks the CPF remotely. If the status is not 1 and the returned CPF equals the stored user's
 * CPF, a merged Usuario is saved to shared preferences and a link call is made with the stored
 * token. A successful link then fetches connections, records connection and speed flags on the
 * stored user and opens MainActivity. Each result arrives through nested callbacks. Each step
 * reads or writes the user through SharedPreferenceHelper, so that stored user is the state they
 * share.
 */
package br.net.valletor.app.souloga;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.cadastro.CheckCadastro;
import br.net.valletor.app.cadastro.ConfigInputText;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Conexoes;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.upgradeInternet.Upgrade;
import br.net.valletor.app.utils.Mask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class LoginSouLoga extends AppCompatActivity{

    /**
     * Log tag used by the failure branch of the CPF check.
     */
    private static final String TAG = "CadastroFinalActivity";
    @BindView(R.id.input_layout_cpf_souloga) TextInputLayout mInputLayoutCpf;
    /**
     * Records whether the CPF field held any text at its last validation.
     */
    private boolean cpfFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sou_loga);
        ButterKnife.bind(this);

        ///Mascara para CPF///
        mInputLayoutCpf.getEditText().addTextChangedListener(new Mask("###.###.###-##", mInputLayoutCpf.getEditText()));

        // Validation only tests for empty text, so a partial CPF such as 123 passes and clears the
        // inline error.
        ConfigInputText.config(mInputLayoutCpf.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (mInputLayoutCpf.getEditText().getText().toString().isEmpty()){
                    mInputLayoutCpf.setError("Você deve informar o seu CPF");
                    cpfFilled = false;
                }else{
                    mInputLayoutCpf.setError(null);
                    cpfFilled = true;
                }
            }
        });
    }

    /**
     * Runs only when the CPF field is non-empty; an empty field makes the tap do nothing and shows
     * no message. The progress dialog is indeterminate and can't be cancelled, so the screen stays
     * blocked until one of the CPF check's callbacks dismisses it.
     */
    @OnClick(R.id.button_souloga)
    void onClickCheckConta(){
        final Intent intent = new Intent(this, MainActivity.class);
        // Started by the no-contract dialog's OK button. It is final so the anonymous listener can
        // capture it, and unlike intent it carries no caller extra.
        final Intent inte = new Intent(this, MainActivity.class);
        intent.putExtra("caller", "LoginSouLoga");
        if(!mInputLayoutCpf.getEditText().getText().toString().isEmpty() && mInputLayoutCpf.getEditText().getText().toString() != ""){
            final ProgressDialog progressDialog = ProgressDialog.show(this,"Carregando", "Efetuado o cadastro", true, false);
            CheckCadastro.CheckCPF(mInputLayoutCpf.getEditText().getText().toString(),
                    new CheckCadastro.LinkaCallback() {
                        @Override
                        public void sucesso(final UserResponse respostaCpf) {
                            progressDialog.dismiss();
                            ///Trata o Boolean se contem contrato ou não///
                            boolean status = false;
                            // A status of 1 from the CPF check leads to the no-contract dialog.
                            // Any other value, for example 0, continues to the linking path.
                            if (respostaCpf.getStatus() == 1){
                                status = false;
                            }else {
                                status = true;
                            }
                            if (status){
                                // user.getCpf() is dereferenced twice below, so this path relies
                                // on a stored user that has a CPF.
                                final Usuario user = SharedPreferenceHelper.getUser(LoginSouLoga.this);
                                // The new user starts empty and takes its customer code and CPF
                                // from the response's cadastro. That object is therefore needed
                                // whenever the status is not 1.
                                Usuario novoUser = new Usuario();

                                ///Seta o id do mk do novo usuario///
                                novoUser.setId_mk(respostaCpf.getCadastro().getCodpessoa());
                                //Seta o cpf do novo user vindo do mk
                                novoUser.setCpf(respostaCpf.getCadastro().getCpf());

                                Log.d("CPF N", novoUser.getCpf());
                                Log.d("CPF V", user.getCpf());
                                Log.d("Codpessoa", "" + novoUser.getCodPessoa());
                                // This is an exact string comparison, so any formatting difference
                                // between the stored CPF and the returned one counts as a mismatch
                                // and ends in the "não pertence" toast.
                                if (user.getCpf().equals(novoUser.getCpf())){

                                    //Seta o id do novo User
                                    novoUser.setId(user.getId());
                                    novoUser.setId_mk(respostaCpf.getCadastro().getCodpessoa());
                                    //Seta o email do novo User
                                    novoUser.setEmail(user.getEmail());
                                    //Seta o nome do novo User
                                    novoUser.setNome(user.getNome());
                                    //Seta o telefone do novo User
                                    novoUser.setTelefone(user.getTelefone());

                                    ///Suobreescreve o usuario antigo com novo///
                                    SharedPreferenceHelper.setUser(novoUser, LoginSouLoga.this);

                                     ///Faz cadastro e confirma cliente//
                                     CheckCadastro.LinkaCadastro(novoUser.getId_mk(),
                                             SharedPreferenceHelper.getToken(LoginSouLoga.this), new CheckCadastro.LinkaCallback() {
                                                 @Override
                                                 public void sucesso(final UserResponse userResponse) {
                                                     // The merged user was saved before this call, so it
                                                     // stays stored even when linking fails or returns
                                                     // another status. Here a status of 1 means the link
                                                     // succeeded, the reverse of how the CPF check's
                                                     // status is read above.
                                                     if (userResponse.getStatus() == 1) {
                                                         Log.d("menssagem", "" + userResponse.getMensagem());
                                                         Log.d("status", "" + userResponse.getStatus());
                                                         Toast.makeText(LoginSouLoga.this, "Cliente confirmado!",
                                                                 Toast.LENGTH_SHORT).show();
                                                         //Chama serviço de busca de conexão
                                                         Upgrade.BuscarConexoes(SharedPreferenceHelper.getToken(LoginSouLoga.this),
                                                                 new Upgrade.CallbackVericacaoBusca() {
                                                             @Override
                                                             public void sucesso(Conexoes conexoes) {
                                                                 // Reads the user back from preferences instead of
                                                                 // using novoUser, which picks up the merged user
                                                                 // saved before linking.
                                                                 Usuario user = SharedPreferenceHelper.getUser(LoginSouLoga.this);
                                                                 // Any status other than 4 counts as having
                                                                 // connections. For example, status 1 sets
                                                                 // com_conexao and contrato but leaves
                                                                 // velocidade_turbinada false, while status 2 sets
                                                                 // all three true. With status 4 only the speed flag
                                                                 // is cleared and saved, and the screen stays open
                                                                 // with no message.
                                                                 if (conexoes.getStatus() != 4) {
                                                                     user.setCom_conexao(true);
                                                                     user.setContrato(true);
                                                                     user.setConexoes(conexoes);
                                                                     if (conexoes.getStatus() != 1) {
                                                                         user.setVelocidade_turbinada(true);
                                                                     } else {
                                                                         user.setVelocidade_turbinada(false);
                                                                     }
                                                                     SharedPreferenceHelper.setUser(user, LoginSouLoga.this);

                                                                     ///Troca para tela principal///
                                                                     Intent intent = new Intent(LoginSouLoga.this, MainActivity.class);
                                                                     startActivity(intent);
                                                                     // finish() takes this screen off the back stack, so
                                                                     // Back from MainActivity does not return to the CPF
                                                                     // form.
                                                                     finish();
                                                                 } else {
                                                                     user.setVelocidade_turbinada(false);
                                                                     SharedPreferenceHelper.setUser(user, LoginSouLoga.this);
                                                                 }
                                                             }
                                                             @Override
                                                             public void falha(String msg) {
                                                                 // A failed connection lookup is only logged; the
                                                                 // user sees nothing and stays on this screen.
                                                                 Log.d("ERROOOO", msg);
                                                             }
                                                         });
                                                     }else {
                                                         // Shows the server's own message for any link status
                                                         // other than 1.
                                                         Toast.makeText(LoginSouLoga.this, userResponse.getMensagem(),
                                                                 Toast.LENGTH_SHORT).show();
                                                     }}
                                                 @Override
                                                 public void falha(String msg) {
                                                     Toast.makeText(LoginSouLoga.this, "Ops, ocorreu um erro inesperado :/",
                                                             Toast.LENGTH_SHORT).show();
                                                 }
                                             });
                                }else{
                                    // The CPF belongs to another customer. Nothing was saved on
                                    // this path, so the user can correct the field and try again.
                                    Toast.makeText(LoginSouLoga.this,
                                            "Este cpf não pertence ao usuário.",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                // setCancelable(false) keeps Back and outside taps from closing
                                // the dialog. OK is the only way out, and it opens MainActivity
                                // through inte while this screen stays open.
                                AlertDialog.Builder builder = new AlertDialog.Builder(LoginSouLoga.this);
                                builder.setMessage("Você nao possui nenhum contrato confirmado. Por favor entre no sac em www.provedor.example/sac")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                startActivity(inte);
                                            }
                                        });
                                Toast.makeText(LoginSouLoga.this,
                                        "Você nao possui nenhum contrato confirmado.",
                                        Toast.LENGTH_LONG).show();
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }

                        @Override
                        public void falha(String msg) {
                            // The failure is logged and a generic toast is shown. Here the dialog
                            // is dismissed last, whereas the success path dismisses it first;
                            // either way the button can be tapped again.
                            Log.d(TAG, "falha: " + msg);
                            Toast.makeText(LoginSouLoga.this, "Ops, aconteceu um erro inesperado",
                                    Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
            });
        }
    }
}
