/*
 * Builds the home screen from the stored user: a greeting by hour, the cards that fit a customer
 * or a non-customer, the current Wi-Fi with a count of nearby networks, a banner, and the unread
 * badge fetched with the saved token. Wi-Fi scan results reach WifiScanReceiver only between
 * onResume and onPause, and each one redraws the network part through mostrarRede. A timer from
 * Util.checkInternetDown calls verificaInternet on the UI thread, and onDestroy cancels it. Intent
 * extras are handled both in onCreate and in onNewIntent. Logging out clears the token and
 * replaces the task with the login screen.
 */
package br.net.valletor.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import br.net.valletor.app.About;
import br.net.valletor.app.MonitorarDadosServices;
import br.net.valletor.app.Notificacoes.NotificacaoActivity;
import br.net.valletor.app.Notificacoes.NotificacaoService;
import br.net.valletor.app.Notificacoes.NotificacaoServiceMonitor;
import br.net.valletor.app.R;
import br.net.valletor.app.RedesProximas.Rede;
import br.net.valletor.app.RedesProximas.RedesProximasActivity;
import br.net.valletor.app.SuporteCliente.SuporteActivity;
import br.net.valletor.app.consumointernet.ConsumoInternetActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.login.Banners;
import br.net.valletor.app.login.LoginActivity;
import br.net.valletor.app.minhaRede.AtualizaMinhaRede;
import br.net.valletor.app.minhaconta.MinhaContaActivity;
import br.net.valletor.app.models.Banner;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.NotificacaoResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.sejaloga.QueroTerLogaActivity;
import br.net.valletor.app.souloga.LoginSouLoga;
import br.net.valletor.app.upgradeInternet.ConexoesActivity;
import br.net.valletor.app.upgradeInternet.UpgradeActivity;
import br.net.valletor.app.upgradeInternet.VelocidadeAumentada;
import br.net.valletor.app.utils.Alert;
import br.net.valletor.app.utils.NoInternetActivity;
import br.net.valletor.app.utils.Util;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Home screen: greeting, the phone's Wi-Fi, banner, unread badge and the cards of every area.
 * Customers see their service cards; others see the "Seja Loga" / "Sou Loga" buttons.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Tag for the Log.d lines written when the banner or notification requests fail.
     */
    private static final String TAG = "MainActivity";

    /**
     * Result of the last reachability probe (utils.InternetCheck writes it).
     */
    public static boolean isOnline = true;

    /**
     * Each view field is filled by ButterKnife.bind in onCreate and stays null until that call.
     */
    @BindView(R.id.textoRede)
    TextView textoRede;
    @BindView(R.id.text_bom_dia)
    TextView mTextBomDia;
    @BindView(R.id.qualidadeSinal)
    TextView qualidadeSinal;
    @BindView(R.id.numero_redes)
    TextView numeroRedes;
    @BindView(R.id.imgQualidade)
    ImageView imgQualidade;
    @BindView(R.id.upgradeInternet)
    ImageView upgradeInternet;
    @BindView(R.id.bannerVelocidade)
    ImageView bannerVelocidade;
    @BindView(R.id.imagemBanner)
    ImageView banner;
    @BindView(R.id.imgNotificacao)
    ImageView imgNotificacao;
    @BindView(R.id.linearLayoutPai)
    LinearLayout llPai;
    @BindView(R.id.content_buttons)
    LinearLayout llContentButtons;
    @BindView(R.id.card_upgrade)
    CardView upgrade;
    @BindView(R.id.card_sem_contrato)
    CardView agendamento;
    @BindView(R.id.card_suporte)
    CardView suporte;
    @BindView(R.id.card_minha_conta)
    CardView minhaConta;
    @BindView(R.id.card_minha_rede)
    CardView minhaRede;
    @BindView(R.id.card_consumo_internet)
    CardView consumoInternet;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.buttonNotification)
    ImageView notificacao;
    @BindView(R.id.textView2)
    TextView fraseLoga;
    @BindView(R.id.txtSemInternet)
    TextView txtSemInternet;

    /**
     * This activity, used as the Context for dialogs and intents built inside the anonymous
     * callbacks.
     */
    Context context = this;
    /**
     * Read once in onCreate and possibly null, so every use below checks it first.
     */
    private Usuario usuario;
    private WifiManager gerenciarWifi;
    private WifiScanReceiver wifiReceiver;
    /**
     * Created in onCreate and cancelled in onDestroy, which assumes onCreate finished setting it.
     */
    private Timer timerInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so the views exist, and must precede mostrarSaudacao
        // and mostrarCards, which write to them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The user is read before the greeting and the cards because both decide their output from
        // it.
        usuario = SharedPreferenceHelper.getUser(this);
        mostrarSaudacao();
        mostrarCards();

        // Taken from the application context rather than the activity, so the system service does
        // not hold on to this activity.
        gerenciarWifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiReceiver = new WifiScanReceiver();
        // Shows the current state at once from the cached scan results; startScan asks for fresh
        // ones, which arrive through wifiReceiver once onResume registers it.
        mostrarRede();
        gerenciarWifi.startScan();

        // Both requests run asynchronously with the saved token and update the views in their
        // callbacks.
        getBanner();
        getNotificacoesNovas();

        startService(new Intent(this, NotificacaoServiceMonitor.class));
        startService(new Intent(this, MonitorarDadosServices.class));

        // The callback may come from the timer's thread, so verificaInternet, which touches views
        // and starts activities, is posted to the UI thread.
        timerInternet = Util.checkInternetDown(this, new Util.CallbackInternet() {
            @Override
            public void callback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        verificaInternet();
                    }
                });
            }
        });

        // The launching intent may carry a push message or a finished upgrade; later intents go
        // through onNewIntent.
        mostrarExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // created the activity.
        setIntent(intent);
        mostrarExtras(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause so scans are handled only while visible; the
        // two calls must stay paired, since unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(wifiReceiver);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the timer stops calling verificaInternet on a
        // destroyed activity.
        timerInternet.cancel();
        super.onDestroy();
    }

    /**
     * A push message ("titulo"/"msg") is shown in a dialog; a finished speed upgrade ("velocidade")
     * shows the speed dialog.
     */
    void mostrarExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent with no extras shows nothing.
        if (extras == null) {
            return;
        }
        // The dialog appears only when msg is present; titulo is passed as read and may be null.
        if (extras.getString("msg") != null) {
            Alert.alert(extras.getString("titulo"), extras.getString("msg"), context).show();
        }
        // Checked apart from msg, so a single intent can open both dialogs.
        if (extras.getString("velocidade") != null) {
            VelocidadeAumentada.getInstance(context).show();
        }
    }

    void mostrarSaudacao() {
        // Hour is 0 to 23: 11 gives good morning, 12 through 17 good afternoon, 18 and later good
        // evening.
        int hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int saudacao = hora < 12 ? R.string.home_bom_dia : hora < 18 ? R.string.home_boa_tarde : R.string.home_boa_noite;
        // Only the first word of the name is kept: " João Pedro " is trimmed and split to "João".
        // A null user or name gives an empty string as the format argument.
        String nome = usuario != null && usuario.getNome() != null ? usuario.getNome().trim().split(" ")[0] : "";
        mTextBomDia.setText(getString(saudacao, nome));
    }

    /**
     * Customers (with a contract) see the service cards; the speed offer stays while the
     * connection is not boosted. Others see the "Seja Loga" / "Sou Loga" buttons.
     */
    void mostrarCards() {
        // A contract or the ClienteLoga flag is enough to count as a customer.
        boolean cliente = usuario != null && (usuario.getContrato() || usuario.getClienteLoga());
        // The cards layout and the Seja Loga / Sou Loga buttons are always opposite, so exactly
        // one of them shows.
        llPai.setVisibility(cliente ? View.VISIBLE : View.GONE);
        llContentButtons.setVisibility(cliente ? View.GONE : View.VISIBLE);
        agendamento.setVisibility(cliente ? View.GONE : View.VISIBLE);
        // usuario is known non-null here because cliente is checked first and && short-circuits.
        int oferta = cliente && !usuario.getVelocidade_turbinada() ? View.VISIBLE : View.GONE;
        upgrade.setVisibility(oferta);
        upgradeInternet.setVisibility(oferta);
        bannerVelocidade.setVisibility(oferta);
    }

    /**
     * The Wi-Fi the phone is on, with its signal in words and icon (the nearby networks' rules).
     */
    void mostrarRede() {
        WifiInfo info = gerenciarWifi.getConnectionInfo();
        // INVALID_NETWORK_ID means the phone is not joined to any configured network.
        if (info == null || info.getNetworkId() == WifiConfiguration.INVALID_NETWORK_ID) {
            textoRede.setText(R.string.home_sem_wifi);
            qualidadeSinal.setText("");
            imgQualidade.setImageResource(R.drawable.ic_wifi_azul_0);
        } else {
            Rede rede = new Rede();
            // Rede turns the RSSI into the signal words and icon used on the nearby networks
            // screen.
            rede.setQualidade(info.getRssi());
            // WifiInfo returns a UTF-8 SSID wrapped in double quotes, so they are stripped before
            // display.
            textoRede.setText(info.getSSID().replace("\"", ""));
            qualidadeSinal.setText(rede.getQualidade());
            imgQualidade.setImageResource(rede.getImgRede());
        }
        // getScanResults may return null, which shows a count of 0.
        List<ScanResult> redes = gerenciarWifi.getScanResults();
        numeroRedes.setText(getString(R.string.home_numero_redes, redes == null ? 0 : redes.size()));
    }

    /**
     * Listens for SCAN_RESULTS_AVAILABLE_ACTION and redraws the network part with the new results.
     */
    private class WifiScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            mostrarRede();
        }
    }

    void getBanner() {
        Banners.getBanners(SharedPreferenceHelper.getToken(this), new Banners.CallbackBanner() {
            @Override
            public void sucesso(List<Banner> banners) {
                // Only the first banner is shown, and nothing is loaded if the activity is already
                // finishing, since Glide is given this activity.
                if (banners != null && !banners.isEmpty() && !isFinishing()) {
                    banner.setVisibility(View.VISIBLE);
                    Glide.with(MainActivity.this).load(banners.get(0).getImagem()).into(banner);
                }
            }

            @Override
            public void falha(String mensagem) {
                Log.d(TAG, "getBanners -> " + mensagem);
            }
        });
    }

    /**
     * The badge shows while the server has unread notifications.
     */
    void getNotificacoesNovas() {
        NotificacaoService.countNewNotification(SharedPreferenceHelper.getToken(this), new NotificacaoService.CallbackCountNotificacao() {
            @Override
            public void sucesso(NotificacaoResponse notificacao) {
                // The badge follows the total: 0 hides it, and any positive total shows it.
                imgNotificacao.setVisibility(notificacao.getTotal() > 0 ? View.VISIBLE : View.GONE);
                // The total is shared through NotificacaoServiceMonitor's static field, which the
                // monitor service started in onCreate can read.
                NotificacaoServiceMonitor.notification = notificacao.getTotal();
            }

            @Override
            public void falha(String msg) {
                Log.d(TAG, "countNewNotification -> " + msg);
            }
        });
    }

    /**
     * Runs every minute: starts a new probe and acts on the last one's result. Offline leads to
     * the offline screen, which comes back here once online.
     */
    void verificaInternet() {
        // Both the current network state and the result of the previous probe must be true; either
        // one false leaves the home screen.
        boolean conectado = Util.internetConnect(context);
        Util.isOnline(context);
        if (conectado && isOnline) {
            txtSemInternet.setVisibility(View.GONE);
        } else {
            txtSemInternet.setVisibility(View.VISIBLE);
            // finish removes the home screen from the back stack, so returning from the offline
            // screen creates it again.
            startActivity(new Intent(context, NoInternetActivity.class));
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sobre) {
            startActivity(new Intent(this, About.class));
            return true;
        } else if (item.getItemId() == R.id.action_sair) {
            // Logout clears only the token; the flags empty the task so Back cannot return to the
            // home screen.
            SharedPreferenceHelper.clearToken(this);
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK is required for CLEAR_TASK to take effect, and together they make
            // LoginActivity the only screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One connection is chosen at once; several go through the connection picker.
     */
    @OnClick(R.id.card_upgrade)
    void onClickCardUpgrade() {
        // A null user, null Conexoes, or a null list all give null and fall through to the picker.
        List<Conexao> conexoes = usuario != null && usuario.getConexoes() != null ? usuario.getConexoes().getConexoes() : null;
        if (conexoes != null && conexoes.size() == 1) {
            // The single connection's code is saved to the stored user as ult_con before
            // UpgradeActivity opens.
            usuario.setUlt_con(conexoes.get(0).getCodconexao());
            SharedPreferenceHelper.setUser(usuario, this);
            startActivity(new Intent(this, UpgradeActivity.class));
        } else {
            // Zero, several, or unknown connections all open ConexoesActivity.
            startActivity(new Intent(this, ConexoesActivity.class));
        }
    }

    /**
     * Every card and button below opens its screen without passing any extras.
     */
    @OnClick(R.id.card_suporte)
    void onClickCardSuporte() {
        startActivity(new Intent(this, SuporteActivity.class));
    }

    @OnClick(R.id.card_minha_conta)
    void onClickCardConta() {
        startActivity(new Intent(this, MinhaContaActivity.class));
    }

    @OnClick(R.id.card_minha_rede)
    void onClickCardMinhaRede() {
        startActivity(new Intent(this, AtualizaMinhaRede.class));
    }

    @OnClick(R.id.card_consumo_internet)
    void onClickConsumoInternet() {
        startActivity(new Intent(this, ConsumoInternetActivity.class));
    }

    @OnClick(R.id.buttonNotification)
    void onClickNotificacao() {
        startActivity(new Intent(this, NotificacaoActivity.class));
    }

    @OnClick(R.id.button_seja_loga)
    void onClickSejaLoga() {
        startActivity(new Intent(this, QueroTerLogaActivity.class));
    }

    @OnClick(R.id.button_sou_loga)
    void onClickSouLoga() {
        startActivity(new Intent(this, LoginSouLoga.class));
    }

    @OnClick(R.id.card_teste_velocidade)
    void onClickCardTesteVelocidade() {
        // The speed test address comes from a string resource and opens in whichever app handles
        // ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.home_url_teste_velocidade))));
    }

    @OnClick(R.id.card_redes_proximas)
    void onClickCardRedesProximas() {
        // Opens the nearby networks list, which uses the same Rede signal rules as mostrarRede.
        startActivity(new Intent(this, RedesProximasActivity.class));
    }
}
