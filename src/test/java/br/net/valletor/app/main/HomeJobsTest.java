package br.net.valletor.app.main;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import br.net.valletor.app.About;
import br.net.valletor.app.MonitorarDadosServices;
import br.net.valletor.app.Notificacoes.NotificacaoActivity;
import br.net.valletor.app.Notificacoes.NotificacaoServiceMonitor;
import br.net.valletor.app.R;
import br.net.valletor.app.RedesProximas.RedesProximasActivity;
import br.net.valletor.app.SuporteCliente.SuporteActivity;
import br.net.valletor.app.consumointernet.ConsumoInternetActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.login.LoginActivity;
import br.net.valletor.app.minhaRede.AtualizaMinhaRede;
import br.net.valletor.app.minhaconta.MinhaContaActivity;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.sejaloga.QueroTerLogaActivity;
import br.net.valletor.app.services.LogaServices;
import br.net.valletor.app.souloga.LoginSouLoga;
import br.net.valletor.app.upgradeInternet.ConexoesActivity;
import br.net.valletor.app.upgradeInternet.UpgradeActivity;
import br.net.valletor.app.utils.NoInternetActivity;
import br.net.valletor.stubs.LogaBackend;
import butterknife.internal.DebouncingOnClickListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    LogaBackend backend;
    ActivityController<MainActivity> home;

    /** Opens the home screen; tearDown closes it, which stops its minute timer. */
    MainActivity abreHome(Intent intent) {
        home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return home.get();
    }

    @Before
    public void setUp() {
        backend = LogaBackend.start();
        MainActivity.isOnline = true;
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
        backend.shutdown();
    }

    /** Stores the token and user as the login's loading screen does (contract and connections). */
    public static Usuario entra(String email, String senha) {
        Context context = RuntimeEnvironment.getApplication();
        LogaServices api = LogaServices.Factory.create();
        UserResponse r = api.authenticate(email, senha).toBlocking().first();
        Usuario user = r.getUsuario();
        boolean contrato = api.checaContrato(r.getToken()).toBlocking().first().getStatus() == 1;
        user.setContrato(contrato);
        user.setClienteLoga(contrato);
        if (contrato) {
            user.setConexoes(api.getConexoes(r.getToken()).toBlocking().first());
            user.setVelocidade_turbinada(user.getConexoes().getStatus() != 1);
        }
        SharedPreferenceHelper.setToken(r.getToken(), context);
        SharedPreferenceHelper.setUser(user, context);
        return user;
    }

    public static void espera(Callable<Boolean> pronto) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (pronto.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer within 10 s");
    }

    /** Taps the view: ButterKnife lets one tap through until the next frame, which a test may never reach. */
    public static void clica(View v) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
    }

    /** Taps the view and names the screen it opened. */
    public static String abre(View v) {
        clica(v);
        return aberta();
    }

    public static String aberta() {
        Intent i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
    }

    @Test
    public void homeDoClienteMostraRedeSaudacaoBannerEAvisoEAbreCadaTela() throws Exception {
        entra("ana@cliente.test", "senha123");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Loga_Ana");
        shadowOf(info).setRssi(-55);
        shadowOf(info).setNetworkId(3);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(new ScanResult(), new ScanResult()));

        final MainActivity a = abreHome(null);
        espera(() -> a.imgNotificacao.getVisibility() == View.VISIBLE && a.banner.getVisibility() == View.VISIBLE);

        assertTrue(a.mTextBomDia.getText().toString().contains("Ana!"));
        assertEquals("Loga_Ana", a.textoRede.getText().toString());
        assertEquals("Sinal Bom", a.qualidadeSinal.getText().toString());
        assertEquals(R.drawable.ic_wifi_azul_2, shadowOf(a.imgQualidade.getDrawable()).getCreatedFromResId());
        assertEquals("2 redes próximas", a.numeroRedes.getText().toString());
        assertEquals(View.GONE, a.txtSemInternet.getVisibility());
        assertEquals(View.VISIBLE, a.llPai.getVisibility());
        assertEquals(View.VISIBLE, a.upgrade.getVisibility());
        assertEquals(View.GONE, a.llContentButtons.getVisibility());
        assertEquals(View.GONE, a.agendamento.getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(NotificacaoServiceMonitor.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MonitorarDadosServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        assertEquals(ConexoesActivity.class.getName(), abre(a.upgrade));
        assertEquals(SuporteActivity.class.getName(), abre(a.suporte));
        assertEquals(MinhaContaActivity.class.getName(), abre(a.minhaConta));
        assertEquals(AtualizaMinhaRede.class.getName(), abre(a.minhaRede));
        assertEquals(ConsumoInternetActivity.class.getName(), abre(a.consumoInternet));
        assertEquals(NotificacaoActivity.class.getName(), abre(a.notificacao));
        assertEquals(QueroTerLogaActivity.class.getName(), abre(a.findViewById(R.id.button_seja_loga)));
        assertEquals(LoginSouLoga.class.getName(), abre(a.findViewById(R.id.button_sou_loga)));
        assertEquals(Intent.ACTION_VIEW + " " + a.getString(R.string.home_url_teste_velocidade), abre(a.findViewById(R.id.card_teste_velocidade)));
        assertEquals(RedesProximasActivity.class.getName(), abre(a.findViewById(R.id.card_redes_proximas)));

        shadowOf(a).clickMenuItem(R.id.action_sobre);
        assertEquals(About.class.getName(), aberta());
        shadowOf(a).clickMenuItem(R.id.action_sair);
        assertEquals(LoginActivity.class.getName(), aberta());
        assertEquals("", SharedPreferenceHelper.getToken(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void clienteComUmaConexaoVaiDiretoAoAumentoComElaGuardada() throws Exception {
        Usuario user = entra("ana@cliente.test", "senha123");
        user.getConexoes().getConexoes().remove(0);
        SharedPreferenceHelper.setUser(user, RuntimeEnvironment.getApplication());
        MainActivity a = abreHome(null);
        assertEquals(UpgradeActivity.class.getName(), abre(a.upgrade));
        assertEquals(502, SharedPreferenceHelper.getUser(a).getUlt_con());
    }

    @Test
    public void naoClienteVeSejaESouLogaEAsMensagensRecebidas() throws Exception {
        entra("bruno@exemplo.test", "senha456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("titulo", "Aviso")
                .putExtra("msg", "Manutenção hoje").putExtra("velocidade", "velocidade");
        MainActivity a = abreHome(i);
        assertEquals(View.GONE, a.llPai.getVisibility());
        assertEquals(View.VISIBLE, a.llContentButtons.getVisibility());
        assertEquals(View.VISIBLE, a.agendamento.getVisibility());
        assertEquals(View.GONE, a.upgrade.getVisibility());
        List<Dialog> dialogos = ShadowDialog.getShownDialogs();
        assertEquals("Manutenção hoje", ((TextView) dialogos.get(0).findViewById(android.R.id.message)).getText().toString());
        assertNotNull(dialogos.get(1).findViewById(R.id.button_escolher));
    }

    @Test
    public void semInternetVaiParaATelaOfflineQueVoltaQuandoASondaResponde() throws Exception {
        entra("bruno@exemplo.test", "senha456");
        MainActivity.isOnline = false;
        final MainActivity a = abreHome(null);
        espera(() -> a.isFinishing());
        assertEquals(View.VISIBLE, a.txtSemInternet.getVisibility());
        assertEquals(NoInternetActivity.class.getName(), aberta());
        espera(() -> MainActivity.isOnline);

        MainActivity.isOnline = false;
        NoInternetActivity n = Robolectric.setupActivity(NoInternetActivity.class);
        clica(n.findViewById(R.id.btnTentarNovamente));
        espera(() -> MainActivity.isOnline);
        assertEquals(MainActivity.class.getName(), abre(n.findViewById(R.id.btnTentarNovamente)));
        assertTrue(n.isFinishing());
    }

    @Test
    public void sobreAbreEFecha() {
        About a = Robolectric.setupActivity(About.class);
        assertTrue(((TextView) a.findViewById(R.id.txtVersao)).getText().toString().contains("1.0"));
        clica(a.findViewById(R.id.button_back));
        assertTrue(a.isFinishing());
    }
}
