/*
 * Exercises the home screen after login: what it shows to a client and to a non-client, which
 * screen each button and menu item opens, the services it starts, and the offline round trip
 * through NoInternetActivity. abreHome keeps the controller in home, so tearDown can take it
 * through pause, stop and destroy. The offline test sets the static MainActivity.isOnline flag
 * itself and then waits for the probe to set it back.
 */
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

import br.net.valletor.app.Testes;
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
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.sejaloga.QueroTerLogaActivity;
import br.net.valletor.app.souloga.LoginSouLoga;
import br.net.valletor.app.upgradeInternet.ConexoesActivity;
import br.net.valletor.app.upgradeInternet.UpgradeActivity;
import br.net.valletor.app.utils.NoInternetActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends Testes {
    /**
     * Null in tests that never open the home screen, which is why tearDown checks it.
     */
    ActivityController<MainActivity> home;

    /** Opens the home screen; tearDown closes it, which stops its minute timer. */
    MainActivity abreHome(Intent intent) {
        home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return home.get();
    }

    @After
    public void tearDown() {
        // The lifecycle is ended in order; pausing and stopping before destroy is what lets the
        // screen stop its timer.
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void homeDoClienteMostraRedeSaudacaoBannerEAvisoEAbreCadaTela() throws Exception {
        entraComContrato("ana@cliente.test", "senha123");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Loga_Ana");
        // An RSSI of −55 is shown as "Sinal Bom" with the ic_wifi_azul_2 icon, and the two empty
        // scan results are counted as "2 redes próximas".
        shadowOf(info).setRssi(-55);
        shadowOf(info).setNetworkId(3);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(new ScanResult(), new ScanResult()));

        final MainActivity a = abreHome(null);
        // The notification icon and the banner appear only after the home screen has loaded, so
        // the checks wait for both.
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
        // The started-service queue is consumed in order, so NotificacaoServiceMonitor must be
        // started before MonitorarDadosServices.
        assertEquals(NotificacaoServiceMonitor.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MonitorarDadosServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        assertEquals(ConexoesActivity.class.getName(), telaAbertaAoTocar(a.upgrade));
        assertEquals(SuporteActivity.class.getName(), telaAbertaAoTocar(a.suporte));
        assertEquals(MinhaContaActivity.class.getName(), telaAbertaAoTocar(a.minhaConta));
        assertEquals(AtualizaMinhaRede.class.getName(), telaAbertaAoTocar(a.minhaRede));
        assertEquals(ConsumoInternetActivity.class.getName(), telaAbertaAoTocar(a.consumoInternet));
        assertEquals(NotificacaoActivity.class.getName(), telaAbertaAoTocar(a.notificacao));
        assertEquals(QueroTerLogaActivity.class.getName(), telaAbertaAoTocar(a.findViewById(R.id.button_seja_loga)));
        assertEquals(LoginSouLoga.class.getName(), telaAbertaAoTocar(a.findViewById(R.id.button_sou_loga)));
        // For a link, the helper's result is the intent action and the URL joined by a space.
        assertEquals(Intent.ACTION_VIEW + " " + a.getString(R.string.home_url_teste_velocidade), telaAbertaAoTocar(a.findViewById(R.id.card_teste_velocidade)));
        assertEquals(RedesProximasActivity.class.getName(), telaAbertaAoTocar(a.findViewById(R.id.card_redes_proximas)));

        shadowOf(a).clickMenuItem(R.id.action_sobre);
        assertEquals(About.class.getName(), proximaTela());
        // Logging out opens LoginActivity, clears the token to an empty string and finishes the
        // home screen.
        shadowOf(a).clickMenuItem(R.id.action_sair);
        assertEquals(LoginActivity.class.getName(), proximaTela());
        assertEquals("", SharedPreferenceHelper.getToken(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void clienteComUmaConexaoVaiDiretoAoAumentoComElaGuardada() throws Exception {
        Usuario user = entraComContrato("ana@cliente.test", "senha123");
        // Removing the first connection leaves one, with id 502. The upgrade button then skips the
        // list, opens UpgradeActivity and stores 502 as ult_con.
        user.getConexoes().getConexoes().remove(0);
        SharedPreferenceHelper.setUser(user, RuntimeEnvironment.getApplication());
        MainActivity a = abreHome(null);
        assertEquals(UpgradeActivity.class.getName(), telaAbertaAoTocar(a.upgrade));
        assertEquals(502, SharedPreferenceHelper.getUser(a).getUlt_con());
    }

    @Test
    public void naoClienteVeSejaESouLogaEAsMensagensRecebidas() throws Exception {
        entraComContrato("bruno@exemplo.test", "senha456");
        // The "msg" extra is shown in the first dialog, and the "velocidade" extra adds a second
        // dialog that holds button_escolher.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("titulo", "Aviso")
                .putExtra("msg", "Manutenção hoje").putExtra("velocidade", "velocidade");
        MainActivity a = abreHome(i);
        // A non-client sees the Seja/Sou buttons and scheduling instead of the client area and the
        // upgrade button.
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
        entraComContrato("bruno@exemplo.test", "senha456");
        // Static and read by the new screen on start, so it must be set before abreHome.
        MainActivity.isOnline = false;
        final MainActivity a = abreHome(null);
        espera(() -> a.isFinishing());
        assertEquals(View.VISIBLE, a.txtSemInternet.getVisibility());
        assertEquals(NoInternetActivity.class.getName(), proximaTela());
        // The flag is set to true again once the connectivity probe answers.
        espera(() -> MainActivity.isOnline);

        // Cleared again so that NoInternetActivity starts offline. Tapping its retry button then
        // finishes it and returns to the home screen.
        MainActivity.isOnline = false;
        NoInternetActivity n = Robolectric.setupActivity(NoInternetActivity.class);
        clica(n.findViewById(R.id.btnTentarNovamente));
        espera(n::isFinishing);
        assertEquals(MainActivity.class.getName(), proximaTela());
    }

    @Test
    public void sobreAbreEFecha() {
        About a = Robolectric.setupActivity(About.class);
        // The version text must contain "1.0".
        assertTrue(((TextView) a.findViewById(R.id.txtVersao)).getText().toString().contains("1.0"));
        clica(a.findViewById(R.id.button_back));
        assertTrue(a.isFinishing());
    }
}
