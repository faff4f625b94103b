/*
 * Tests the "my network" flow. AtualizaMinhaRede runs a loading step and then starts the
 * connection list, MinhaRedeActivity or the home screen, depending on how many connections the
 * user has; from the network screen, the name and password dialogs save changes that are then read
 * back from the API. carrega waits for that first started screen, abreRede walks list row 0 into
 * MinhaRedeActivity, and dialogo finds a shown dialog fragment by type. Failure paths cover a
 * router lookup answered with HTTP 500, a screen opened with no network index, and a router with
 * no Wi-Fi data, which leads to the diagnostic screen.
 */
package br.net.valletor.app.minhaRede;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import br.net.valletor.app.Testes;
import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.CheckProblemaTecnicoActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.services.LogaServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MinhaRedeJobsTest extends Testes {

    /** Runs the loading checklist and returns the screen it opens. */
    Intent carrega() throws Exception {
        final AtualizaMinhaRede a = Robolectric.setupActivity(AtualizaMinhaRede.class);
        // peek leaves the intent queued, so it can be taken on the next line and returned.
        espera(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    MinhaRedeActivity abreRede() throws Exception {
        Intent conexoes = carrega();
        assertEquals(ConexoesMinhaRede.class.getName(), conexoes.getComponent().getClassName());
        ConexoesMinhaRede lista = Robolectric.buildActivity(ConexoesMinhaRede.class, conexoes).setup().get();
        // Row 0 is passed on as the "rede" extra, as the string "0", not as a connection id.
        tocaLinha(lista.mRecyclerView, 0);
        Intent rede = shadowOf(lista).getNextStartedActivity();
        assertEquals("0", rede.getStringExtra("rede"));
        return Robolectric.buildActivity(MinhaRedeActivity.class, rede).setup().get();
    }

    <F extends Fragment> F dialogo(MinhaRedeActivity a, Class<F> tipo) {
        // Runs the queued main-looper work first, so that the fragment transaction started by the
        // click has been committed.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tipo.isInstance(f)) return tipo.cast(f);
        }
        // Returns the first fragment of the requested type and fails the test if none is shown.
        throw new AssertionError(tipo.getSimpleName() + " not shown");
    }

    @Test
    public void variasConexoes_escolheUma_trocaNomeESenhaDaRede() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        final MinhaRedeActivity a = abreRede();
        // The name and password fields are filled from the chosen router's Wi-Fi data.
        assertEquals("Loga_Ana", a.nomeRedeUsuario.getText().toString());
        assertEquals("wifi12345", a.senhaText.getText().toString());

        a.findViewById(R.id.btnRede).performClick();
        AlterarNomeRede nome = dialogo(a, AlterarNomeRede.class);
        nome.rede.setText("Casa_Ana");
        nome.buttonSalvar.performClick();
        // Saving is asynchronous, so the test waits for the label to change.
        espera(() -> a.nomeRedeUsuario.getText().toString().equals("Casa_Ana"));

        a.findViewById(R.id.btnSenha).performClick();
        AlterarSenha senha = dialogo(a, AlterarSenha.class);
        senha.senha.setText("novaSenha1");
        senha.confirmaSenha.setText("novaSenha1");
        senha.buttonSalvar.performClick();
        espera(() -> a.senhaText.getText().toString().equals("novaSenha1"));

        // Reading router 501 back from the API checks that both changes reached the server, not
        // just the screen.
        Conexao roteador = LogaServices.Factory.create()
                .buscaWifiInfo(501, SharedPreferenceHelper.getToken(a)).toBlocking().first();
        assertEquals("Casa_Ana", roteador.getNome_ssid());
        assertEquals("novaSenha1", roteador.getSenha());
    }

    @Test
    public void umaConexaoComDadosEOutraQueFalhaPorUltimoAbreAEscolha() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        // The Wi-Fi lookup for connection 502 is given an HTTP 500 response; even so, the loading
        // step opens the connection list.
        respondeTarde("busca_wifi_info/502", new MockResponse().setResponseCode(500));
        final AtualizaMinhaRede a = Robolectric.setupActivity(AtualizaMinhaRede.class);
        // Also stops waiting on a dialog, so a dialog shown instead of a screen fails at the next
        // assert rather than leaving the test waiting.
        espera(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        assertEquals(ConexoesMinhaRede.class.getName(), proximaTela());
    }

    @Test
    public void redeAbertaSemIndiceMostraCamposVaziosEIgnoraOsBotoes() {
        entraComConexoes("ana@cliente.test", "senha123");
        // Opened without the "rede" extra, so the fields stay empty and both buttons do nothing.
        MinhaRedeActivity a = Robolectric.setupActivity(MinhaRedeActivity.class);
        clica(a.findViewById(R.id.btnRede));
        clica(a.findViewById(R.id.btnSenha));
        assertEquals("", a.nomeRedeUsuario.getText().toString());
    }

    @Test
    public void nomeDaRedePedeCincoCaracteresESenhaOitoDigitadaDuasVezes() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        MinhaRedeActivity a = abreRede();

        a.findViewById(R.id.btnRede).performClick();
        AlterarNomeRede nome = dialogo(a, AlterarNomeRede.class);
        nome.rede.setText("abcd");
        assertFalse(nome.buttonSalvar.isEnabled());
        // Five characters turn saving on and four keep it off, so the network name needs at least
        // five.
        nome.rede.setText("abcde");
        assertTrue(nome.buttonSalvar.isEnabled());
        nome.dismiss();

        a.findViewById(R.id.btnSenha).performClick();
        AlterarSenha senha = dialogo(a, AlterarSenha.class);
        senha.senha.setText("1234567");
        senha.confirmaSenha.setText("1234567");
        assertFalse(senha.buttonSalvar.isEnabled());
        // The confirmation is set before the password, so the match is rechecked when either field
        // changes. Eight digits that do not match still keep saving off.
        senha.confirmaSenha.setText("12345679");
        senha.senha.setText("12345678");
        assertFalse(senha.buttonSalvar.isEnabled());
        senha.confirmaSenha.setText("12345678");
        assertTrue(senha.buttonSalvar.isEnabled());
    }

    @Test
    public void umaConexaoAbreARedeDireto_nenhumaVoltaAoInicio() throws Exception {
        entraComConexoes("bruno@exemplo.test", "senha456");
        // Bruno has no linked connection, so the loading step returns to the home screen.
        Intent inicio = carrega();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());

        // Links connection 102 to Bruno on the server, after which the single connection opens
        // MinhaRedeActivity directly with index "0".
        LogaServices.Factory.create().LinkaPessoa(102, SharedPreferenceHelper.getToken(
                RuntimeEnvironment.getApplication())).toBlocking().first();
        Intent rede = carrega();
        assertEquals(MinhaRedeActivity.class.getName(), rede.getComponent().getClassName());
        assertEquals("0", rede.getStringExtra("rede"));
    }

    /** The positive button of the latest alert, once one is shown. */
    static Button sim() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no dialog shown it returns a new empty Button, so the waits below read "" and keep
        // waiting instead of failing.
        return d == null ? new Button(RuntimeEnvironment.getApplication()) : d.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void semDadosDoRoteadorTentaDeNovoEOfereceODiagnostico() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        final AtualizaMinhaRede a = Robolectric.setupActivity(AtualizaMinhaRede.class);
        // The wait consumes the first started screen, so later checks see only what ConexoesInfo
        // starts.
        espera(() -> shadowOf(a).getNextStartedActivity() != null);
        // Only connection 502 is left, whose router gives no Wi-Fi data.
        a.user.getConexoes().getConexoes().remove(0);
        a.onu = false;
        // Runs the lookup again directly, now over 502 alone.
        a.ConexoesInfo();
        // The first alert offers "Tente novamente"; accepting it retries, and the next failure
        // offers "Fazer diagnóstico?".
        espera(() -> sim().getText().toString().equals("Tente novamente"));
        sim().performClick();
        espera(() -> sim().getText().toString().equals("Fazer diagnóstico?"));
        sim().performClick();
        shadowOf(getMainLooper()).idle();
        // Accepting the diagnosis opens CheckProblemaTecnicoActivity with index "0".
        Intent diagnostico = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckProblemaTecnicoActivity.class.getName(),
                diagnostico.getComponent().getClassName());
        assertEquals("0", diagnostico.getStringExtra("rede"));
    }
}
