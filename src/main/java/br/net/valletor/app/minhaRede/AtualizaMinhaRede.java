/*
 * Runs a loading screen that fetches the user's connections, then the Wi-Fi name and password of
 * each one, before opening the network screens. onCreate marks four earlier steps green and calls
 * buscaConexoes. On success, buscaConexoes stores the list on the saved user and calls
 * ConexoesInfo, which sends one buscaWifiInfo request per connection and counts the answers down
 * in totalFibeHome. When the count reaches zero, a status-1 answer opens ConexoesMinhaRede or
 * MinhaRedeActivity; otherwise totalFalha allows one retry alert and then a diagnostic alert. Each
 * change to the user is saved through SharedPreferenceHelper.setUser.
 */
package br.net.valletor.app.minhaRede;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.CheckProblemaTecnicoActivity;
import br.net.valletor.app.SuporteCliente.ConexoesActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Conexoes;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.upgradeInternet.Upgrade;
import br.net.valletor.app.utils.Alert;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class AtualizaMinhaRede extends AppCompatActivity {

    @BindView(R.id.txtLdgUserText) TextView txtLdgUserText;
    @BindView(R.id.imgUserPassword) ImageView imgUserPassword;
    @BindView(R.id.imgFirebase) ImageView imgFirebase;
    @BindView(R.id.imgCheckCpf) ImageView imgCheckCpf;
    @BindView(R.id.imgContrato) ImageView imgContrato;
    @BindView(R.id.imgBuscaConexoes) ImageView imgBuscaConexoes;
    @BindView(R.id.imgWifiInfo) ImageView imgWifiInfo;

    @BindDrawable(R.drawable.circulo_verde) Drawable verde;
    @BindDrawable(R.drawable.circulo_vermelho) Drawable red;
    @BindDrawable(R.drawable.circulo_cinza) Drawable cinza;

    Usuario user;
    /**
     * totalFibeHome is the number of Wi-Fi answers still pending in the current round.
     * statusConexoesInfo keeps the status of the latest answer. totalFalha moves the alerts along
     * a ladder: 0 means none shown, 1 means the retry alert was offered, and 2 means the
     * diagnostic alert was offered.
     */
    int totalFibeHome = 0, statusConexoesInfo = 0, totalFalha = 0;
    /** Counts the rounds of Wi-Fi requests; an answer of an earlier round (before a retry) is ignored. */
    int rodada = 0;
    /**
     * onu turns true once any connection answers with status 1 and nothing here sets it back to
     * false, so it stays true across retry rounds; telnetErro is true after a failed request and
     * false after a status-1 answer.
     */
    boolean telnetErro = false, onu = false;
    Context context = this;

    String TAG = "AtualizaMinhaRede";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);

        // These four indicators are set green without any check; only the connection fetch and the
        // Wi-Fi step depend on results in this screen.
        imgUserPassword.setImageDrawable(verde);
        imgFirebase.setImageDrawable(verde);
        imgCheckCpf.setImageDrawable(verde);
        imgContrato.setImageDrawable(verde);

        buscaConexoes();
    }

    public void buscaConexoes() {
        // Resetting the counter lets a fetch that succeeds after earlier fetch failures start the
        // Wi-Fi alert ladder from the retry alert. Without it, one fetch failure (totalFalha 1)
        // would make the first Wi-Fi failure jump straight to alertChamado.
        totalFalha = 0;
        Upgrade.BuscarConexoes(SharedPreferenceHelper.getToken(context), new Upgrade.CallbackVericacaoBusca() {
            @Override
            public void sucesso(Conexoes conexoes) {
                // The user is reloaded from preferences on each success, so the flags set below
                // are applied to the stored copy and then written back.
                user = SharedPreferenceHelper.getUser(context);
                imgBuscaConexoes.setImageDrawable(verde);
                // Status 4 or an empty list means no connection to configure: the Wi-Fi step is
                // marked done, no ConexoesInfo call is made and the home screen opens.
                if (conexoes.getStatus() != 4 && conexoes.getConexoes() != null && !conexoes.getConexoes().isEmpty()) {
                    Log.d(TAG, "If - BuscarConexoes -> " + conexoes.getMensagem());
                    user.setCom_conexao(true);
                    user.setConexoes(conexoes);

                    // Status 1 clears velocidade_turbinada; any other status that reaches this
                    // branch sets it. Status 4 never gets here, so a status of 2 gives true.
                    if (conexoes.getStatus() != 1) {
                        user.setVelocidade_turbinada(true);
                    } else {
                        user.setVelocidade_turbinada(false);
                    }

                    SharedPreferenceHelper.setUser(user, context);
                    // ConexoesInfo reads the list from user, so setConexoes and the save have to
                    // happen before this call.
                    ConexoesInfo();
                } else {
                    Log.d(TAG, "Else - BuscarConexoes -> " + conexoes.getMensagem());
                    imgWifiInfo.setImageDrawable(verde);
                    user.setVelocidade_turbinada(false);
                    SharedPreferenceHelper.setUser(user, context);
                    // finish removes the loading screen, so going back from the home screen does
                    // not return to it.
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, "BuscarConexoes -> " + msg);
                // Both remaining indicators turn red because the Wi-Fi step cannot run without the
                // connection list. The increment is undone when the retry calls buscaConexoes,
                // which resets totalFalha.
                imgBuscaConexoes.setImageDrawable(red);
                imgWifiInfo.setImageDrawable(red);
                totalFalha++;
                alertBuscaConexoes();
            }
        });
    }

    /**
     * The alert callback greys the fetch indicator and runs buscaConexoes again;
     * MainActivity.class is handed to Alert along with it.
     */
    protected void alertBuscaConexoes() {
        Alert.alertCallback("Erro: APP-AMR001", "Não foi possível acessar os dados da sua conexão Loga.",
                context, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        imgBuscaConexoes.setImageDrawable(cinza);
                        buscaConexoes();
                    }
                }, MainActivity.class)
                .show();
    }

    public void ConexoesInfo() {
        final String token = SharedPreferenceHelper.getToken(context);
        txtLdgUserText.setText("Já estamos finalizando...");

        // The SSID flag is cleared at the start of every round and set again only by a status-1
        // answer in that round.
        user.setSSidESenha(false);

        // If either the Conexoes object or its list is null, no request is sent and no alert
        // appears, so the screen stays on this message.
        if (user.getConexoes() != null) {

            if (user.getConexoes().getConexoes() != null) {
                final List<Conexao> listaAtual = user.getConexoes().getConexoes();

                // The counter starts at the list size and drops by one on each answer, whether it
                // succeeds or fails. With an empty list the loop sends nothing and the completion
                // check never runs.
                totalFibeHome = listaAtual.size();
                // The first call moves rodada from 0 to 1. A retry through alertConexoesInfo moves
                // it to 2, so late answers still carrying 1 return at once and do not touch the
                // new round's counter.
                final int estaRodada = ++rodada;
                for (int i = 0; i < listaAtual.size(); i++) {
                    final Conexao conexao = listaAtual.get(i);
                    // The loop index goes out with the request and comes back as the callback's i,
                    // so each answer updates its own list entry whatever order the answers arrive
                    // in.
                    Upgrade.buscaWifiInfo(conexao.getCodconexao(), i, token, new Upgrade.CallbackBuscaWifi() {
                        @Override
                        public void sucesso(Conexao con, int i, int cod) {
                            if (estaRodada != rodada) return;
                            totalFibeHome--;
                            statusConexoesInfo = con.getStatus();
                            txtLdgUserText.setText("Roteador/ONU " + cod);

                            // Only status 1 carries the Wi-Fi data. The password and SSID are
                            // written into the user's list at index i, and that entry later lets
                            // ConexoesMinhaRede enable the row.
                            if (con.getStatus() == 1) {
                                user.updateConexao(i, cod, con.getSenha(), con.getNome_ssid());
                                Log.d(TAG, "SSID " + user.getConexoes().getConexoes().get(i).getNome_ssid());
                                imgWifiInfo.setImageDrawable(verde);
                                user.setClienteFibeHome(true);
                                telnetErro = false;
                                onu = true;
                                user.setSSidESenha(true);
                            } else if(user.getClienteLoga() && con.getStatus() != 1){
                                imgWifiInfo.setImageDrawable(red);
                            } else {
                                imgWifiInfo.setImageDrawable(verde);
                            }
                            // The user is saved after every answer, so data from connections that
                            // already answered persists even if later ones fail.
                            SharedPreferenceHelper.setUser(user, context);
                            Log.d(TAG, "FibeHome " + totalFibeHome);

                            // All connections answered
                            if (totalFibeHome <= 0) {

                                // With more than one connection the user picks one from a list.
                                // Otherwise MinhaRedeActivity opens with rede "0", the index of
                                // the only entry. This screen is not finished here.
                                if (onu) {
                                    txtLdgUserText.setText("Acessando minha rede...");
                                    if (user.getConexoes().getConexoes() != null
                                            && user.getConexoes().getConexoes().size() > 1) {
                                        startActivity(new Intent(context, ConexoesMinhaRede.class));
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("rede", "0");
                                        Intent enviarRede = new Intent(context, MinhaRedeActivity.class);
                                        enviarRede.putExtras(bundle);
                                        startActivity(enviarRede);
                                    }
                                } else {
                                    // When the round ends with no Wi-Fi data, the first time
                                    // offers a retry and the second offers a diagnostic. After
                                    // that, nothing further is shown, because totalFalha stays at
                                    // 2.
                                    if (totalFalha == 0) {
                                        totalFalha = 1;
                                        alertConexoesInfo();
                                    } else if (totalFalha == 1) {
                                        totalFalha = 2;
                                        alertChamado();
                                    }
                                }
                            }
                        }

                        @Override
                        public void falha(String msg) {
                            if (estaRodada != rodada) return;
                            totalFibeHome--;
                            Log.d("Status", String.valueOf(msg));
                            imgWifiInfo.setImageDrawable(red);
                            telnetErro = true;
                            // Failures raise alerts right away, without waiting for the other
                            // requests. Several failing connections share the same counter, so at
                            // most two alerts appear. The last answer, after another connection
                            // sent its Wi-Fi data, runs the completion check as an empty answer.
                            if (totalFibeHome <= 0 && onu) {
                                // The index of the failed connection is found again with indexOf.
                                // Because falha has already decremented the counter and sucesso
                                // decrements it again, the count ends one below zero, which the <=
                                // 0 test still accepts.
                                sucesso(new Conexao(), listaAtual.indexOf(conexao), conexao.getCodconexao());
                            } else if (totalFalha == 0) {
                                totalFalha = 1;
                                alertConexoesInfo();
                            } else if (totalFalha == 1) {
                                totalFalha = 2;
                                alertChamado();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The retry greys the Wi-Fi indicator and starts a new round, which increments rodada.
     * totalFalha is not reset, so the next failure leads to alertChamado.
     */
    protected void alertConexoesInfo() {
        Alert.alertCallback("Erro: APP-AMR006", "Não foi possível acessar as informações do seu Roteador/ONU.",
                context, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        imgWifiInfo.setImageDrawable(cinza);
                        ConexoesInfo();
                    }
                }, MainActivity.class)
                .show();
    }

    /**
     * Builds, without showing, a dialog that cannot be cancelled by back or an outside touch. The
     * positive button runs callbackAlert and the negative button runs callbackCancelar. Both are
     * called directly, so neither may be null.
     */
    public static Dialog alertCallback(String title, String message, Context context, final Alert.CallbackAlert callbackAlert, final Alert.CallbackAlert callbackCancelar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Fazer diagnóstico?", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackAlert.callback();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackCancelar.callback();
            }
        });
        AlertDialog dialog = builder.create();

        return dialog;
    }

    /**
     * The diagnostic button opens ConexoesActivity for several connections, or
     * CheckProblemaTecnicoActivity with rede "0" for a single one. Cancel goes to MainActivity and
     * finishes this screen.
     */
    void alertChamado() {
        alertCallback("Erro: APP-ACI003", "Não foi possível acessar o seu roteador/onu. " +
                "Deseja fazer um diagnóstico da sua rede?",
                context, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        // user.getConexoes() is not null-checked here because alertChamado is
                        // reached only from inside ConexoesInfo, after its own null check.
                        if (user.getConexoes().getConexoes() != null
                                && user.getConexoes().getConexoes().size() > 1) {
                            startActivity(new Intent(context, ConexoesActivity.class));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("rede", "0");
                            Intent enviarRede = new Intent(context, CheckProblemaTecnicoActivity.class);
                            enviarRede.putExtras(bundle);
                            startActivity(enviarRede);
                        }
                    }
                }, new Alert.CallbackAlert() {
                    @Override
                    public void callback() {
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }
                })
                .show();
    }
}
