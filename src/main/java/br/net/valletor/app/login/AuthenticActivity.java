/*
 * Runs the chain of server checks that follows a login on a loading screen, turning one status
 * circle green, red or grey for each step. logar authenticates and saves the user and session
 * token, starts updateFirebase without waiting for it, then calls checkCpf, which leads to
 * checkContrato, buscaConexoes and ConexoesInfo, each started only from the previous step's
 * success callback. Every step reloads or saves the shared Usuario through SharedPreferenceHelper,
 * so later steps see what earlier ones stored. A failed CPF, contract or connection step shows an
 * alert whose callback reruns that step, while a failed login ends in DialogErroLogin. The
 * contract and connection checks can end the chain early by opening MainActivity and finishing
 * this activity.
 */
package br.net.valletor.app.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.cadastro.CheckCadastro;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Conexoes;
import br.net.valletor.app.models.Pendencias;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.souloga.Contrato;
import br.net.valletor.app.upgradeInternet.Upgrade;
import br.net.valletor.app.utils.Alert;
import br.net.valletor.app.utils.Util;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

public class AuthenticActivity extends AppCompatActivity {

    /**
     * Holds the activity itself, so every callback below uses it wherever a Context is needed.
     */
    Context context = this;
    String TAG = "Authentic: ";
    /**
     * Fixed value handed to setAuthentic on every successful login.
     */
    static int loginAccess = 742018;
    /**
     * Counts the Wi-Fi lookups still waiting for a reply in ConexoesInfo; it starts at the list
     * size and each reply, success or failure, lowers it by one.
     */
    int totalFibeHome = 0;
    int statusConexoesInfo = 0;
    /**
     * Decides in alertLogin whether to retry silently or show the error dialog; each later step
     * resets it to 0 before its own request, and ConexoesInfo reads it once every reply is in.
     */
    int totalFalha = 0;
    boolean telnetErro = false;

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
    @BindView(R.id.imgFinanceiro)
    ImageView imgFinanceiro;

    @BindDrawable(R.drawable.circulo_verde)
    Drawable verde;
    @BindDrawable(R.drawable.circulo_vermelho)
    Drawable red;
    @BindDrawable(R.drawable.circulo_cinza)
    Drawable cinza;

    /**
     * Credentials read from the starting intent and kept so that every retry of logar resends
     * them.
     */
    private String email;
    private String senha;

    Usuario user;
    Dialog dialogErroLogin;
    /**
     * Used by the error dialog's second button to return to LoginActivity.
     */
    Intent loginActivity;
    /**
     * Current Firebase token, saved to preferences and sent to the server by updateFirebase.
     */
    String firebase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the status views inside
        // it.
        setContentView(R.layout.activity_loading);

        // inicia o butter knife
        ButterKnife.bind(this);

        //obtem as credenciais do login
        final Intent credenciais = getIntent();
        this.email = credenciais.getStringExtra("email");
        this.senha = credenciais.getStringExtra("senha");

        loginActivity = new Intent(context, LoginActivity.class);

        Log.d(TAG, "email -> " + email);

        // Starts the chain at once; nothing else runs until the login reply arrives.
        logar(email, senha);
    }

    /**
     * Sends the credentials and, on a reply with status 1, prepares and saves the user before
     * starting the CPF check; any other status or a transport failure turns the login circle red
     * and ends in alertLogin.
     */
    protected void logar(String email, String senha) {

        Login.logar(email, senha, new Login.CallbackLogin() {
            @Override
            public void sucesso(UserResponse userResponse) {
                if (userResponse.getStatus() == 1) {
                    user = userResponse.getUsuario();
                    firebase = FirebaseInstanceId.getInstance().getToken();

                    SharedPreferenceHelper.setTokenFirebase(firebase, context);

                    // atualiza o status na tela
                    imgUserPassword.setImageDrawable(verde);

                    // atualiza o status de acesso
                    user.setAuthentic(loginAccess);

                    // testa se na API é o firebase existente
                    if ((userResponse.getUsuario().getid_firebase() != null) &&
                            (SharedPreferenceHelper.getUser(context) == null || !userResponse.getUsuario().getid_firebase().equals(SharedPreferenceHelper.getUser(context).getid_firebase()))) {
                        // The server's id_firebase is replaced by the device's current token only
                        // when it is present and differs from the stored user's, or when no user
                        // is stored yet; otherwise the server value is kept.
                        user.setid_firebase(firebase);
                    }

                    // Runs alongside the rest of the chain; its outcome only changes the Firebase
                    // circle and never holds back checkCpf.
                    updateFirebase(userResponse.getToken());

                    // checkContrato and the steps after it read the token back from preferences,
                    // so it is saved here before checkCpf starts them.
                    SharedPreferenceHelper.setToken(userResponse.getToken(), context);
                    SharedPreferenceHelper.setUser(user, context);
                    checkCpf();
                } else {
                    Log.d(TAG, "erro: " + userResponse.getMensagem());

                    imgUserPassword.setImageDrawable(red);

                    // Set to 2 rather than incremented, so the alert's callback always reaches the
                    // error dialog, whatever the count was before.
                    totalFalha = 2;

                    alertLogin(
                            "Erro: APP-LAA001",
                            "Usuário e/ou senha inválida. Por favor tente novamente."
                    );
                }
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, "Logar -> " + msg);

                imgUserPassword.setImageDrawable(red);

                totalFalha++;

                alertLogin(
                        "Error: APP-LAA002",
                        "Serviço indisponível no momento. Tente novamento mais tarde."
                );
            }
        });

    }

    /**
     * Shows the message, and when its callback fires greys the login circle, then either calls
     * logar again (totalFalha below 1) or opens DialogErroLogin, whose first button dismisses it
     * and retries and whose second opens LoginActivity without finishing this one.
     */
    protected void alertLogin(String title, String message) {
        Alert.alertCallback(
                title,
                message,
                context,
                new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        imgUserPassword.setImageDrawable(cinza);

                        if (totalFalha < 1) {
                            logar(email, senha);
                        } else {
                            // The credentials go into DialogErroLogin's static fields before the
                            // instance is requested.
                            DialogErroLogin.email = email;
                            DialogErroLogin.senha = senha;
                            dialogErroLogin = DialogErroLogin.getInstance(
                                    context,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // tenta logar novamente
                                            dialogErroLogin.dismiss();
                                            logar(email, senha);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // volta para a tela de login
                                            startActivity(loginActivity);
                                        }
                                    }

                            );
                            dialogErroLogin.show();
                        }
                    }
                },
                LoginActivity.class
        ).show();
    }

    /**
     * Registers the current Firebase token on the server using the session token; status 1 turns
     * the circle green, any other status offers an alert that retries with the same token, and a
     * transport failure only turns the circle red, with no retry.
     */
    public void updateFirebase(String token) {
        Login.updateFirebase(token, firebase, new Login.CallbackLogin() {
            @Override
            public void sucesso(UserResponse userResponse) {
                if (userResponse.getStatus() == 1) {
                    Log.d(TAG, "" + userResponse.getMensagem());

                    imgFirebase.setImageDrawable(verde);
                } else {
                    imgFirebase.setImageDrawable(red);

                    Alert.alertCallback(
                            "Erro: APP-LUF002",
                            "Não foi possível atualizar o firebase.",
                            context,
                            new Alert.CallbackAlert() {
                                @Override
                                public void callback() {
                                    imgFirebase.setImageDrawable(cinza);
                                    updateFirebase(token);
                                }
                            },
                            LoginActivity.class
                    ).show();
                }
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, msg);
                imgFirebase.setImageDrawable(red);
            }
        });
    }

    /**
     * Looks up the user's CPF and copies the birth date and, for a status other than 1 with a
     * record, the record's codpessoa into the stored user, then moves on to checkContrato whatever
     * the reply's status.
     */
    public void checkCpf() {

        // Reset so this step counts from zero; a retry from the alert calls this method and resets
        // it again.
        totalFalha = 0;

        CheckCadastro.CheckCPF(user.getCpf().toString(), new CheckCadastro.LinkaCallback() {
            @Override
            public void sucesso(UserResponse respostaCpf) {

                // Loaded from preferences, where logar saved the user just before calling this,
                // rather than taken from the in-memory user field.
                Usuario userAux = SharedPreferenceHelper.getUser(context);

                if (respostaCpf.getCadastro() != null) {
                    if (respostaCpf.getCadastro().getNascimento() != null) {
                        String partesData[];
                        // The value must have three dash-separated parts in year-month-day order;
                        // for example "1990-05-21" becomes "21/05/1990".
                        partesData = respostaCpf.getCadastro().getNascimento().split("-");
                        // The left operand is already a String, so the char '/' is appended as
                        // text, not added as a number.
                        userAux.setData_nascimento(partesData[2] + "/" + partesData[1] + '/' + partesData[0]);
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

                // atualiza o status na tela
                imgCheckCpf.setImageDrawable(verde);

                checkContrato();
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, "falha: " + msg);

                imgCheckCpf.setImageDrawable(red);

                totalFalha++;

                Alert.alertCallback(
                        "Erro: APP-LVC003",
                        "Não foi possível verificar o seu CPF.",
                        context,
                        new Alert.CallbackAlert() {
                            @Override
                            public void callback() {
                                imgCheckCpf.setImageDrawable(cinza);
                                checkCpf();
                            }
                        },
                        LoginActivity.class
                ).show();
            }
        });

    }

    /**
     * Checks the contract with the saved token; status 1 sets the contract and clienteLoga flags
     * and continues to buscaConexoes, while any other status turns the connection and Wi-Fi
     * circles green, saves clienteLoga as false and opens MainActivity.
     */
    public void checkContrato() {

        totalFalha = 0;

        Contrato.ChecaContrato(SharedPreferenceHelper.getToken(context), new Contrato.CallbackChecaContrato() {
            @Override
            public void sucesso(UserResponse userResponse) {
                // The user is reloaded from preferences so the fields saved by checkCpf are kept.
                user = SharedPreferenceHelper.getUser(context);

                // atualiza o status na tela
                imgContrato.setImageDrawable(verde);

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
                    // finish removes this loading screen from the back stack, so Back does not
                    // return to it.
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void falha(String msg) {

                Log.d(TAG, "ChecaContrato -> " + msg);

                imgContrato.setImageDrawable(red);

                totalFalha++;

                Alert.alertCallback(
                        "Erro: APP-LCC004",
                        "Não foi possível verificar o seu contrato.",
                        context,
                        new Alert.CallbackAlert() {
                            @Override
                            public void callback() {
                                imgContrato.setImageDrawable(cinza);
                                checkContrato();
                            }
                        },
                        LoginActivity.class
                ).show();
            }
        });
    }

    /**
     * Fetches the user's connections; status 4 turns the Wi-Fi and financial circles green and
     * opens MainActivity, while any other status stores the connections and continues to
     * ConexoesInfo.
     */
    public void buscaConexoes() {

        totalFalha = 0;

        Upgrade.BuscarConexoes(SharedPreferenceHelper.getToken(context), new Upgrade.CallbackVericacaoBusca() {
            @Override
            public void sucesso(Conexoes conexoes) {
                // Reloaded so the contract flags saved by checkContrato are included in what is
                // saved below.
                user = SharedPreferenceHelper.getUser(context);

                // atualiza o status na tela
                imgBuscaConexoes.setImageDrawable(verde);

                if (conexoes.getStatus() != 4) {

                    user.setCom_conexao(true);
                    user.setConexoes(conexoes);

                    // A status other than 1 and 4 sets velocidade_turbinada: status 2 gives true,
                    // status 1 gives false.
                    if (conexoes.getStatus() != 1) {
                        user.setVelocidade_turbinada(true);
                    } else {
                        user.setVelocidade_turbinada(false);
                    }

                    SharedPreferenceHelper.setUser(user, context);

                    ConexoesInfo();

                } else {
                    imgWifiInfo.setImageDrawable(verde);
                    imgFinanceiro.setImageDrawable(verde);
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
                // The Wi-Fi circle turns red as well, because its lookups need the connection list
                // this step fetches.
                imgWifiInfo.setImageDrawable(red);

                totalFalha++;

                alertBuscaConexoes();
            }
        });
    }

    /**
     * Its callback greys the connection circle and reruns buscaConexoes, which resets totalFalha
     * before requesting again.
     */
    protected void alertBuscaConexoes() {
        Alert.alertCallback(
                "Erro: APP-LBC005",
                "Não foi possível acessar os dados da sua conexão Loga.",
                context,
                new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        imgBuscaConexoes.setImageDrawable(cinza);
                        buscaConexoes();
                    }
                },
                LoginActivity.class
        ).show();
    }

    /**
     * Requests the Wi-Fi details of every stored connection at once and counts the replies in
     * totalFibeHome; only the last reply decides between the retry alert (if any lookup failed)
     * and the financial check.
     */
    public void ConexoesInfo() {
        final String token = SharedPreferenceHelper.getToken(context);

        txtLdgUserText.setText("Já estamos finalizando...");

        // Cleared first so that it ends true only if at least one lookup in this round returns
        // status 1.
        user.setSSidESenha(false);

        // With no connection list nothing is requested and no reply ever arrives, so neither the
        // alert nor the financial check runs; an empty list has the same effect because the loop
        // never starts.
        if (user.getConexoes() == null || user.getConexoes().getConexoes() == null) {
            return;
        }

        List<Conexao> listaAtual = user.getConexoes().getConexoes();

        // Example: three connections give 3; replies of success, failure and success bring it to
        // 2, 1 and 0 with totalFalha at 1, so the third reply opens alertConexoesInfo.
        totalFibeHome = listaAtual.size();
        totalFalha = 0;

        for (int iterator = 0; iterator < listaAtual.size(); iterator++) {
            final Conexao conexao = listaAtual.get(iterator);

            // The loop index travels with the request and comes back as index, so each reply
            // updates its own entry even when replies arrive out of order.
            Upgrade.buscaWifiInfo(conexao.getCodconexao(), iterator, token, new Upgrade.CallbackBuscaWifi() {
                @Override
                public void sucesso(Conexao conAux, int index, int codConexao) {
                    // Every reply decrements the counter; a failed lookup keeps the financial
                    // check from starting until a retry succeeds for all.
                    totalFibeHome--;

                    statusConexoesInfo = conAux.getStatus();

                    txtLdgUserText.setText("Roteador/ONU " + codConexao);

                    if (conAux.getStatus() == 1) {
                        // Stores the reply's password and SSID in the entry at index of the shared
                        // user, which is saved after every reply, so entries filled by earlier
                        // replies are kept.
                        user.updateConexao(index, codConexao, conAux.getSenha(), conAux.getNome_ssid());
                        Log.d(TAG, "SSID " + user.getConexoes().getConexoes().get(index).getNome_ssid());

                        // atualiza o status na tela
                        imgWifiInfo.setImageDrawable(verde);

                        user.setClienteFibeHome(true);

                        telnetErro = false;

                        user.setSSidESenha(true);
                    } else if (user.getClienteLoga() && conAux.getStatus() != 1){
                        imgWifiInfo.setImageDrawable(red);
                    } else  {
                        imgWifiInfo.setImageDrawable(verde);
                    }

                    SharedPreferenceHelper.setUser(user, context);

                    Log.d(TAG, "FibeHome " + totalFibeHome);

                    // The last reply starts the retry alert when a lookup failed, else the
                    // financial check.
                    if (totalFibeHome <= 0 && totalFalha > 0) {
                        alertConexoesInfo();
                    } else if (totalFibeHome <= 0) {
                        // Calls Util's financial check with the saved token, not this class's
                        // situacaoFinanceira method.
                        Util.situacaoFinanceira(token, context, true, true);
                        imgFinanceiro.setImageDrawable(verde);
                    }
                }

                @Override
                public void falha(String msg) {
                    Log.d("Status", "" + msg);

                    imgWifiInfo.setImageDrawable(red);

                    telnetErro = true;

                    totalFalha++;

                    // The counter drops on failures too, so a failing last reply still closes the
                    // round; totalFalha is already above zero then, so it always opens the alert.
                    if (--totalFibeHome <= 0) {
                        alertConexoesInfo();
                    }
                }
            });
        }
    }

    /**
     * Its callback greys the Wi-Fi circle and reruns ConexoesInfo, which requests every connection
     * again, not only the failed ones, and resets both counters.
     */
    protected void alertConexoesInfo() {
        Alert.alertCallback(
                "Erro: APP-LCI006",
                "Não foi possível acessar as informações do seu Roteador/ONU.",
                context,
                new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        imgWifiInfo.setImageDrawable(cinza);
                        ConexoesInfo();
                    }
                },
                LoginActivity.class
        ).show();
    }

    /**
     * Checks for pending financial notices: status 1 shows a two-button alert with the server's
     * message and button labels, any other status opens MainActivity, and a failed request shows
     * an alert that also leads to MainActivity, so this check never stops the login.
     */
    public void situacaoFinanceira(String token, final Context context, final boolean callbackPositive) {
        Upgrade.verificaPendenciaFinanceira(token, new Upgrade.CallbackPendencia() {
            @Override
            public void sucesso(final Pendencias pendencias) {

                // The circle turns green for any reply, before its status is checked.
                imgFinanceiro.setImageDrawable(verde);

                if (pendencias.getStatus() == 1) {
                    Alert.alertToCallback(
                            "Aviso importante!",
                            pendencias.getMensagem(),
                            context,
                            new Alert.CallbackAlert() {
                                @Override
                                public void callback() {
                                    if (callbackPositive) {
                                        // Expects a fully qualified class name for Class.forName;
                                        // an unknown name falls back to MainActivity and finishes
                                        // this activity, while a successful start leaves it open.
                                        // When callbackPositive is false the positive button does
                                        // nothing here.
                                        String activityToStart = pendencias.getAction_positive();

                                        try {
                                            Class<?> c = Class.forName(activityToStart);
                                            Intent intent = new Intent(context, c);
                                            startActivity(intent);
                                        } catch (ClassNotFoundException e) {
                                            Log.d(TAG, e.getMessage());
                                            txtLdgUserText.setText("Entrando...");
                                            startActivity(new Intent(context, MainActivity.class));
                                            finish();
                                        }
                                    }
                                }
                            },
                            new Alert.CallbackAlert() {
                                @Override
                                public void callback() {
                                    String activityToStart = pendencias.getAction_negative();
                                    try {
                                        // getTipo must not be null here; for type "url" the
                                        // negative action is opened as a web address with
                                        // ACTION_VIEW, after which finish and System.exit(0) close
                                        // this activity and end the app process.
                                        if (pendencias.getTipo().equals("url")) {
                                            Log.d(TAG, "Tipo: " + pendencias.getTipo());
                                            Log.d(TAG, "URL: " + activityToStart);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activityToStart));
                                            startActivity(intent);
                                            finish();
                                            System.exit(0);
                                        } else {
                                            Class<?> c = Class.forName(activityToStart);
                                            Intent intent = new Intent(context, c);
                                            startActivity(intent);
                                        }
                                    } catch (ClassNotFoundException e) {
                                        Log.d(TAG, e.getMessage());
                                        txtLdgUserText.setText("Entrando...");
                                        startActivity(new Intent(context, MainActivity.class));
                                        finish();
                                    }
                                }
                            },
                            pendencias.getBtn_positive(),
                            pendencias.getBtn_negative()
                    ).show();

                } else {
                    txtLdgUserText.setText("Entrando...");
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void falha(String msg) {
                Alert.alertCallback(
                        "Ops!",
                        "Não foi possível acessar as informações de notificações",
                        context,
                        new Alert.CallbackAlert() {
                            @Override
                            public void callback() {
                                txtLdgUserText.setText("Entrando...");
                                startActivity(new Intent(context, MainActivity.class));
                                finish();
                            }
                        },
                        LoginActivity.class
                ).show();
            }
        });
    }

}
