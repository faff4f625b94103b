/*
 * Exercises the speed-upgrade screens for a user logged in with connections before each test. It
 * covers picking the first row in ConexoesActivity, the offered speed, the terms checkbox gating
 * the request, the APP-UVA001 and APP-UVA002 warning dialogs, and leaving the screen before the
 * answer arrives. UpgradeActivity is driven through its public fields and onClick. Because its
 * server calls answer asynchronously, the tests wait on label visibility, shown dialogs and
 * started intents rather than asserting at once.
 */
package br.net.valletor.app.upgradeInternet;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import br.net.valletor.app.Testes;
import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest extends Testes {
    /**
     * Controller of the last screen opened by pede, kept so a test can pause, stop and destroy
     * that screen.
     */
    ActivityController<UpgradeActivity> tela;

    @Before
    public void setUp() {
        entraComConexoes("ana@cliente.test", "senha123");
    }

    /** Opens the upgrade screen for connection cod, waits for the offered speed and asks for it. */
    UpgradeActivity pede(int cod) throws Exception {
        // The connection code is written into the stored user's ult_con before the activity is
        // built. This is the same field a row tap sets, to 501 for the first row in the first
        // test.
        Usuario user = SharedPreferenceHelper.getUser(RuntimeEnvironment.getApplication());
        user.setUlt_con(cod);
        SharedPreferenceHelper.setUser(user, RuntimeEnvironment.getApplication());
        tela = Robolectric.buildActivity(UpgradeActivity.class).setup();
        final UpgradeActivity a = tela.get();
        // Waits for the speed label to become visible; the first test pairs that with the offered
        // speed text being filled in.
        espera(() -> a.txtVelocidade.getVisibility() == View.VISIBLE);
        a.mCheckTermos.setChecked(true);
        return a;
    }

    /**
     * Scans every dialog Robolectric recorded as shown and returns the title of one that is still
     * showing and starts with prefixo. It returns null while none matches, which is the condition
     * the espera loops poll.
     */
    static String titulo(String prefixo) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Title view of an appcompat AlertDialog; dialogs without it give null here and are
            // skipped.
            TextView t = (TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle);
            if (d.isShowing() && t != null && t.getText().toString().startsWith(prefixo)) return t.getText().toString();
        }
        return null;
    }

    @Test
    public void escolheConexao_veAVelocidade_aceitaOsTermos_eAVelocidadeAumenta() throws Exception {
        ConexoesActivity lista = Robolectric.setupActivity(ConexoesActivity.class);
        tocaLinha(lista.mRecyclerView, 0);
        Intent upgrade = shadowOf(lista).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(501, SharedPreferenceHelper.getUser(lista).getUlt_con());

        final UpgradeActivity a = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        espera(() -> a.txtVelocidade.getVisibility() == View.VISIBLE);
        assertEquals("200 Mega", a.txtVelocidade.getText().toString());
        // First press is made with the terms unchecked. The following wait only confirms that no
        // activity has been started by then.
        a.findViewById(R.id.button_ativar_agora).performClick();
        espera(() -> shadowOf(a).peekNextStartedActivity() == null);

        a.mCheckTermos.setChecked(true);
        a.findViewById(R.id.button_ativar_agora).performClick();
        espera(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent inicio = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        // The MainActivity intent carries the extra "velocidade" with that same word as its value,
        // and the stored user must now be marked turbinada.
        assertEquals("velocidade", inicio.getStringExtra("velocidade"));
        assertTrue(SharedPreferenceHelper.getUser(a).getVelocidade_turbinada());
    }

    @Test
    public void pedidoRecusadoMostraUVA001_eFalhaMostraUVA002() throws Exception {
        // For connection 502, the expected outcome is the APP-UVA001 dialog, with the stored user
        // still not turbinada.
        UpgradeActivity a = pede(502);
        a.onClick();
        espera(() -> titulo("Aviso: APP-UVA001") != null);
        assertFalse(SharedPreferenceHelper.getUser(a).getVelocidade_turbinada());

        a = pede(501);
        // The backend is shut down before the second request, and the expected outcome is the
        // APP-UVA002 dialog with no activity started.
        backend.shutdown();
        backend = null;
        a.onClick();
        espera(() -> titulo("Aviso: APP-UVA002") != null);
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void sairAntesDaRespostaNaoAbreOInicio() throws Exception {
        // Registers, through respondeTarde, a realiza_mudanca answer with status 1 before the
        // screen opens, and then destroys the screen right after the click.
        respondeTarde("realiza_mudanca", new MockResponse().setBody("{\"status\": 1}"));
        UpgradeActivity a = pede(501);
        a.onClick();
        tela.pause().stop().destroy();
        // Drains the main looper 75 times with 20 ms pauses, about 1.5 seconds in all, so a late
        // callback has time to run. If MainActivity were started in that window, the final
        // assertion would fail.
        for (int i = 0; i < 75; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(a).peekNextStartedActivity());
    }
}
