/*
 * Signs the user in through a social network, then runs a chain of server checks in which each
 * step starts the next from its success callback: CPF lookup, contract check, connection search,
 * and Wi-Fi info for each connection. The Firebase token update starts alongside the CPF lookup
 * and does not block it. Each step paints its own indicator image green on success, red on failure
 * and grey while retrying, and most failures show an alert whose callback repeats that step.
 * Between steps the user object is saved to and reread from SharedPreferenceHelper, so later steps
 * see fields stored by earlier ones. A PegarCpfTelefoneEvent received on the bus instead creates
 * the account on the server with the CPF and phones it carries. The flow ends by opening
 * MainActivity and finishing, or by going back to LoginActivity.
 */
package br.net.valletor.app.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.MyRxBus;
import br.net.valletor.app.PegarCpfTelefoneEvent;
import br.net.valletor.app.R;
import br.net.valletor.app.cadastro.CheckCadastro;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Conexoes;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.souloga.Contrato;
import br.net.valletor.app.upgradeInternet.Upgrade;
import br.net.valletor.app.utils.Alert;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class AuthenticSocialActivity extends AppCompatActivity {

    /**
     * Kept so the anonymous callbacks below can reach the activity for preferences, alerts and
     * intents, where a bare this would mean the callback object.
     */
    Context context = this;
    Usuario user;
    /**
     * verde, red and cinza are the three indicator states: green after a step succeeds, red when
     * it fails, grey when its retry starts.
     */
    @BindDrawable(R.drawable.circulo_verde)
    Drawable verde;
    @BindDrawable(R.drawable.circulo_vermelho)
    Drawable red;
    @BindDrawable(R.drawable.circulo_cinza)
    Drawable cinza;

    Dialog dialogErroLogin;

    Intent loginActivity;
    /**
     * Device Firebase token, read when login succeeds, saved to preferences and sent to the server
     * by updateFirebase.
     */
    String firebase;
    String TAG = "AuthenticSocialActivity";

    /**
     * Copied from AuthenticActivity's static field when the activity is constructed, and stamped
     * on each user saved after a login or account creation.
     */
    int loginAccess = AuthenticActivity.loginAccess;
    /**
     * Counts the buscaWifiInfo replies still outstanding. ConexoesInfo sets it to the list size,
     * and each reply, success or failure, decrements it.
     */
    int totalFibeHome = 0;
    int statusConexoesInfo = 0;
    int totalFalha = 0;
    boolean telnetErro = false;

    /**
     * Filled from the bus event and sent by criarCadastroServidor together with the token and
     * socialType fields.
     */
    String cpf;
    String telefone;
    String telefone2;

    @BindView(R.id.txtLdgUserText)
    TextView txtLdgUserText;
    @BindView(R.id.imgUserPassword)
    ImageView imgUserPassword;
    @BindView(R.id.imgFirebase)
    ImageView imgFirebase;
    @BindView(R.id.imgCheckCpf)
    ImageView imgCheckCpf;
    @BindView(R.id.imgContrato)
    ImageView imgContrato;
    @BindView(R.id.imgBuscaConexoes)
    ImageView imgBuscaConexoes;
    @BindView(R.id.imgWifiInfo)
    ImageView imgWifiInfo;

    /**
     * Both come from the launching intent and are reused when the account is created from the bus
     * event.
     */
    private String token;
    private String socialType;

    /**
     * Held so onDestroy can end the bus subscription started in logar.
     */
    private Subscription mSubscriptionPickPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);

        Intent credenciais = getIntent();

        // Either extra is null if the launching intent did not set it; the values are passed on
        // unchanged.
        token = credenciais.getStringExtra("token");
        socialType = credenciais.getStringExtra("socialType");

        loginActivity = new Intent(context, LoginActivity.class);

        // Logs only whether a token is present, never its value.
        Log.d(TAG, "token -> " + (token != null ? "[oculto]" : "null"));
        Log.d(TAG, "socialType -> " + socialType);
        logar(token, socialType);

    }

    /**
     * The bus subscription is opened before the login request, so an event posted while the
     * request is still in flight is already caught.
     */
    protected void logar(String token, String socialType) {

       mSubscriptionPickPhone = MyRxBus.getInstance().getEvents().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof PegarCpfTelefoneEvent) { // If event do not match type expected, it is ignored.
                    Log.d(TAG, "call: entrou aqui no event bus");
                    cpf = ((PegarCpfTelefoneEvent)o).getCpf();
                    telefone = ((PegarCpfTelefoneEvent)o).getTelefone();
                    telefone2 = ((PegarCpfTelefoneEvent)o).getTelefone2();

                    criarCadastroServidor();
                }
            }
        });

        Login.logarComSocial(token, socialType, new Login.CallbackLogin() {
            @Override
            public void sucesso(UserResponse userResponse) {
                Log.d(TAG, "sucesso: " + userResponse.getMensagem());
                user = userResponse.getUsuario();
                // Taken at login time; FirebaseInstanceId returns null when no token has been
                // issued yet, and that null is then stored and sent.
                firebase = FirebaseInstanceId.getInstance().getToken();
                SharedPreferenceHelper.setTokenFirebase(firebase, context);
                // Status 1 continues the chain, status 7 asks for a phone number, and any other
                // status sends the user back to login.
                if (userResponse.getStatus() == 1) {
                    imgUserPassword.setImageDrawable(verde);
                    SharedPreferenceHelper.setToken(userResponse.getToken(), context);
                    SharedPreferenceHelper.setUser(userResponse.getUsuario(), context);
                    // user is the object held by the response, so this change also reaches the
                    // user saved on the line above only through the second save below.
                    user.setAuthentic(loginAccess);

                    if (userResponse.getUsuario().getid_firebase() != null) {
                        if (userResponse.getUsuario().getid_firebase() != SharedPreferenceHelper.getUser(context).getid_firebase()) {
                            user.setid_firebase(firebase);
                        }
                    }
                    // Runs asynchronously; checkCpf starts right after without waiting, so the
                    // Firebase and CPF indicators can finish in either order.
                    updateFirebase(userResponse.getToken());
                    // Saved again so the stored user includes the authentic flag and any replaced
                    // id_firebase.
                    SharedPreferenceHelper.setToken(userResponse.getToken(), context);
                    SharedPreferenceHelper.setUser(user, context);
                    checkCpf();
                } else if (userResponse.getStatus() == 7) {
                    // This activity is not finished here, so the bus subscription stays open for
                    // the event that leads to criarCadastroServidor.
                    startActivity(new Intent(AuthenticSocialActivity.this, PedidoTelefoneActivity.class));
                } else {
                    imgUserPassword.setImageDrawable(red);
                    Alert.alertCallback("Aviso: APP-ASA001", "Não foi possível validar o acesso com rede social", context, new Alert.CallbackAlert() {
                        @Override
                        public void callback() {
                            startActivity(new Intent(AuthenticSocialActivity.this, LoginActivity.class));
                        }
                    }, LoginActivity.class).show();
                }
            }

            @Override
            public void falha(String msg) {
                // Reached when the login request itself fails, as distinct from a reply with an
                // unexpected status.
                imgUserPassword.setImageDrawable(red);
                Alert.alertCallback("Aviso: APP-ASA002", "Falha na autenticação com rede social", context, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        startActivity(new Intent(AuthenticSocialActivity.this, LoginActivity.class));
                    }
                }, LoginActivity.class).show();
            }
        });

    }

    /**
     * A reply with status other than 1 offers an alert whose callback retries with the same
     * session token, repeating as often as the user confirms. A request failure only logs and
     * paints red, with no retry, and it never stops the rest of the chain.
     */
    public void updateFirebase(final String token) {
        Login.updateFirebase(token, firebase, new Login.CallbackLogin() {
            @Override
            public void sucesso(UserResponse userResponse) {
                if (userResponse.getStatus() == 1) {
                    Log.d(TAG, "" + userResponse.getMensagem());
                    imgFirebase.setImageDrawable(verde);
                } else {
                    imgFirebase.setImageDrawable(red);
                    Alert.alertCallback("Erro: APP-LUF002", "Não foi possível atualizar o firebase.", context, new Alert.CallbackAlert() {
                        @Override
                        public void callback() {
                            imgFirebase.setImageDrawable(cinza);
                            updateFirebase(token);
                        }
                    }, LoginActivity.class).show();
                }
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, msg);
                imgFirebase.setImageDrawable(red);
            }
        });
    }

    public void checkCpf() {
        // totalFalha is reset at the start of each step and incremented on each failure; only
        // ConexoesInfo reads it.
        totalFalha = 0;
        // Needs user from a status-1 login; a null CPF would throw here before any request is
        // made.
        CheckCadastro.CheckCPF(user.getCpf().toString(), new CheckCadastro.LinkaCallback() {
            @Override
            public void sucesso(UserResponse respostaCpf) {
                // Edits go to the stored copy, not the user field, which is only reloaded from
                // preferences in checkContrato.
                Usuario userAux = SharedPreferenceHelper.getUser(context);
                if (respostaCpf.getCadastro() != null) {
                    if (respostaCpf.getCadastro().getNascimento() != null) {
                        // The birth date arrives as year-month-day, so "1990-05-17" becomes
                        // "17/05/1990"; a value with fewer than two hyphens would throw on
                        // partesData[2].
                        String[] partesData = respostaCpf.getCadastro().getNascimento().split("-");
                        userAux.setData_nascimento(partesData[2] + "/" + partesData[1] + "/" + partesData[0]);
                        Log.d(TAG, "Data de nascimento: " + userAux.getData_nascimento());
                    }
                    SharedPreferenceHelper.setUser(userAux, context);
                }
                // A status other than 1 that comes without a record leaves id_mk as it was.
                if (respostaCpf.getStatus() != 1 && respostaCpf.getCadastro() != null) {
                    userAux.setId_mk(respostaCpf.getCadastro().getCodpessoa());
                    Log.d(TAG, "ID_MKCLIENTE: " + userAux.getId_mk());
                    SharedPreferenceHelper.setUser(userAux, context);
                }
                // Any reply counts as success here, whatever its status, and moves on to the
                // contract check.
                imgCheckCpf.setImageDrawable(verde);
                checkContrato();
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, "falha: " + msg);
                imgCheckCpf.setImageDrawable(red);
                totalFalha++;
                Alert.alertCallback("Erro: APP-LVC003", "Não foi possível verificar o seu CPF.", context, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        imgCheckCpf.setImageDrawable(cinza);
                        checkCpf();
                    }
                }, LoginActivity.class).show();
            }
        });

    }

    public void checkContrato() {
        totalFalha = 0;
        // Uses the session token stored at login, not the Firebase token.
        Contrato.ChecaContrato(SharedPreferenceHelper.getToken(context), new Contrato.CallbackChecaContrato() {
            @Override
            public void sucesso(UserResponse userResponse) {
                // The user is reloaded from preferences so the fields saved by checkCpf are kept.
                user = SharedPreferenceHelper.getUser(context);
                imgContrato.setImageDrawable(verde);
                // Only status 1 has a contract to follow up. Any other status marks the two
                // remaining steps green, records that the user is not a Loga client, and goes
                // straight to the main screen.
                if (userResponse.getStatus() == 1) {
                    user.setContrato(true);
                    user.setClienteLoga(true);
                    SharedPreferenceHelper.setUser(user, context);
                    buscaConexoes();
                } else {
                    imgBuscaConexoes.setImageDrawable(verde);
                    imgWifiInfo.setImageDrawable(verde);
                    user.setClienteLoga(false);
                    SharedPreferenceHelper.setUser(user, context);
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, "ChecaContrato -> " + msg);
                imgContrato.setImageDrawable(red);
                totalFalha++;
                Alert.alertCallback("Erro: APP-LCC004", "Não foi possível verificar o seu contrato.", context, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        imgContrato.setImageDrawable(cinza);
                        checkContrato();
                    }
                }, LoginActivity.class).show();
            }
        });

    }

    public void buscaConexoes() {
        totalFalha = 0;
        Upgrade.BuscarConexoes(SharedPreferenceHelper.getToken(context), new Upgrade.CallbackVericacaoBusca() {
            @Override
            public void sucesso(Conexoes conexoes) {
                user = SharedPreferenceHelper.getUser(context);
                imgBuscaConexoes.setImageDrawable(verde);
                // Status 4 skips the Wi-Fi step and opens the main screen. Status 1 stores the
                // connections without the speed flag, and any other status sets it. For example,
                // status 2 sets com_conexao and velocidade_turbinada to true and then calls
                // ConexoesInfo.
                if (conexoes.getStatus() != 4) {
                    user.setCom_conexao(true);
                    user.setConexoes(conexoes);
                    if (conexoes.getStatus() != 1) {
                        user.setVelocidade_turbinada(true);
                    } else {
                        user.setVelocidade_turbinada(false);
                    }
                    SharedPreferenceHelper.setUser(user, context);
                    ConexoesInfo();
                } else {
                    imgWifiInfo.setImageDrawable(verde);
                    user.setVelocidade_turbinada(false);
                    SharedPreferenceHelper.setUser(user, context);
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void falha(String msg) {
                Log.d("LOGIN", "BuscarConexoes -> " + msg);
                imgBuscaConexoes.setImageDrawable(red);
                // Both indicators turn red because the Wi-Fi step cannot run without the
                // connection list.
                imgWifiInfo.setImageDrawable(red);
                totalFalha++;
                alertBuscaConexoes();
            }
        });
    }

    /**
     * Kept as its own method so the alert callback can re-enter buscaConexoes, which resets
     * totalFalha before the retry.
     */
    protected void alertBuscaConexoes() {
        Alert.alertCallback("Erro: APP-LBC005", "Não foi possível acessar os dados da sua conexão Loga.", context, new Alert.CallbackAlert() {
            @Override
            public void callback() {
                imgBuscaConexoes.setImageDrawable(cinza);
                buscaConexoes();
            }
        }, LoginActivity.class).show();
    }

    /**
     * Sends one buscaWifiInfo request per connection, all in flight at once, and passes each list
     * index so every reply updates its own entry. With a null or empty list no request is sent,
     * and this method neither opens the main screen nor shows an alert.
     */
    public void ConexoesInfo() {
        String token = SharedPreferenceHelper.getToken(context);
        txtLdgUserText.setText("Já estamos finalizando...");
        // Reset here and set to true again if any reply comes back with status 1.
        user.setSSidESenha(false);
        if (user.getConexoes() != null && user.getConexoes().getConexoes() != null) {
            final List<Conexao> listaAtual = user.getConexoes().getConexoes();
            totalFibeHome = listaAtual.size();
            totalFalha = 0;
            for (int i = 0; i < listaAtual.size(); i++) {
                final Conexao conexao = listaAtual.get(i);
                // The callback's i is the index handed back with the reply, which shadows the loop
                // variable, so out-of-order replies still update the right entry.
                Upgrade.buscaWifiInfo(conexao.getCodconexao(), i, token, new Upgrade.CallbackBuscaWifi() {
                    @Override
                    public void sucesso(Conexao con, int i, int cod) {
//                        -----------Pegando informações da conexão e alterando-------------
                        totalFibeHome--;
                        statusConexoesInfo = con.getStatus();
                        txtLdgUserText.setText("Roteador/ONU " + cod);
                        // Only a status-1 reply carries the SSID and password stored into the
                        // entry at index i.
                        if (con.getStatus() == 1) {
                            user.updateConexao(i, cod, con.getSenha(), con.getNome_ssid());
                            Log.d(TAG, "SSID " + user.getConexoes().getConexoes().get(i).getNome_ssid());
                            imgWifiInfo.setImageDrawable(verde);
                            user.setClienteFibeHome(true);
                            telnetErro = false;
                            user.setSSidESenha(true);
                        } else {
                            // A non-1 reply paints red only for Loga clients and green otherwise;
                            // either way it counts as a reply, not as a failure.
                            if (user.getClienteLoga() && con.getStatus() != 1) {
                                imgWifiInfo.setImageDrawable(red);
                            } else {
                                imgWifiInfo.setImageDrawable(verde);
                            }
                        }
                        // Saved after each reply, so the stored user gathers Wi-Fi data as replies
                        // arrive.
                        SharedPreferenceHelper.setUser(user, context);
                        Log.d(TAG, "FibeHome " + totalFibeHome);
                        // Only the last reply brings the counter to zero. With three connections
                        // answering success, failure, success, the counter goes 2, 1, 0 and
                        // totalFalha is 1, so this last success shows the alert instead of
                        // entering the app.
                        if (totalFibeHome <= 0 && totalFalha > 0) {
                            alertConexoesInfo();
                        } else if (totalFibeHome <= 0) {
                            txtLdgUserText.setText("Entrando...");
                            startActivity(new Intent(context, MainActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void falha(String msg) {
                        Log.d("Status", "" + msg);
                        imgWifiInfo.setImageDrawable(red);
                        telnetErro = true;
                        totalFalha++;
                        // A failure counts as a reply. Once every reply is in, one alert offers to
                        // re-run ConexoesInfo for the whole list, so no earlier request is pending.
                        if (--totalFibeHome <= 0) {
                            alertConexoesInfo();
                        }
                    }
                });
            }
        }
    }

    /**
     * The retry re-runs ConexoesInfo for the whole list, which resets both counters before new
     * requests go out.
     */
    protected void alertConexoesInfo() {
        Alert.alertCallback("Erro: APP-LCI006", "Não foi possível acessar as informações do seu Roteador/ONU.", context, new Alert.CallbackAlert() {
            @Override
            public void callback() {
                imgWifiInfo.setImageDrawable(cinza);
                ConexoesInfo();
            }
        }, LoginActivity.class).show();
    }


    /**
     * Status 1 stores the new session token and user and opens the main screen. Any other status,
     * or a failed request, shows a warning that returns to LoginActivity.
     */
    void criarCadastroServidor() {
        Log.d(TAG, "criarCadastroServidor: " + telefone + " " + cpf);
        Login.criarComSocial(token, socialType, telefone, telefone2, cpf, new Login.CallbackLogin() {
            @Override
            public void sucesso(UserResponse userResponse) {
                Log.d(TAG, "sucesso: logado com sucesso");
                if (userResponse.getStatus() == 1) {
                    Toast.makeText(AuthenticSocialActivity.this, userResponse.getMensagem(), Toast.LENGTH_LONG).show();


                    Log.d("CPF", userResponse.getUsuario().getCpf());

                    // This local user shadows the field, so the field set during logar is left
                    // unchanged.
                    Usuario user = userResponse.getUsuario();

                    user.setAuthentic(loginAccess);

                    SharedPreferenceHelper.setToken(userResponse.getToken(), AuthenticSocialActivity.this);
                    SharedPreferenceHelper.setUser(user, AuthenticSocialActivity.this);

                    startActivity(new Intent(AuthenticSocialActivity.this, MainActivity.class));
                    finish();

                } else {
                    Alert.alertCallbackWarning("Ops!", userResponse.getMensagem(), AuthenticSocialActivity.this, new Alert.CallbackAlert() {
                        @Override
                        public void callback() {
                            startActivity(new Intent(AuthenticSocialActivity.this, LoginActivity.class));
                            finish();
                        }
                    }).show();
                }
            }

            @Override
            public void falha(String msg) {
                Alert.alertCallbackWarning("Ops!", "Sem internet ou serviço indisponível no momento. Tente novamente.", AuthenticSocialActivity.this, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        startActivity(new Intent(AuthenticSocialActivity.this, LoginActivity.class));
                        finish();
                    }
                }).show();
                Log.d(TAG, "falha: " + msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ending the subscription stops the bus from calling criarCadastroServidor on a destroyed
        // activity.
        if(mSubscriptionPickPhone != null && ! mSubscriptionPickPhone.isUnsubscribed() ) {
            mSubscriptionPickPhone.unsubscribe();
        }
        super.onDestroy();
    }

}
