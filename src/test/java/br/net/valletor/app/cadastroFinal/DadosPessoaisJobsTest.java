/*
 * Drives the personal-data step of the sales flow and the address screen after it against the test
 * backend. Before each test, a buyer is logged in and stored as the map route leaves him, with the
 * coverage address. Each screen reads that stored user when it is set up. Birth date and RG go
 * first; once the server accepts them, the address screen looks up the CEP and creates the MK
 * record. It then leads to payment, or to scheduling when the fee is empty.
 */
package br.net.valletor.app.cadastroFinal;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import br.net.valletor.app.R;
import br.net.valletor.app.Testes;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.login.AuthenticActivity;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.sejaloga.horario.HorarioActivity;
import br.net.valletor.app.sejaloga.pagamento.PagamentoActivity;
import br.net.valletor.app.sejaloga.pagamento.WebViewPagSeguro;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5 of the sales flow: birth date and RG, then the CEP's MK address and the MK record. */
@RunWith(RobolectricTestRunner.class)
public class DadosPessoaisJobsTest extends Testes {
    Context c = RuntimeEnvironment.getApplication();

    /** The buyer as the map route leaves him: a plan with a fee chosen, the box and the city stored. */
    static Usuario rotaDoMapa() {
        // The login helper has already stored the user, so the fee, plan, box and city set here
        // reach the screens only once the caller stores u again.
        Usuario u = entraComConexoes("bruno@exemplo.test", "senha456");
        u.setUlt_adesao("50.00");
        u.setUlt_plano_id(2);
        u.setCaixa("CC 0101");
        u.setCidade("Uberlândia");
        return u;
    }

    @Before
    public void setUp() {
        Usuario u = rotaDoMapa();
        // Stores the buyer with the coverage address, so the address screen opens with CEP and
        // street known.
        enderecoDaCobertura(u);
        SharedPreferenceHelper.setUser(u, c);
    }

    static String aniversario(int anos, int dias) {
        // Today moved back anos years and forward dias days, in the digit-only form the field
        // takes: aniversario(18, 1) gives an 18th birthday tomorrow, and aniversario(18, 0) gives
        // one today.
        Calendar d = Calendar.getInstance();
        d.add(Calendar.YEAR, -anos);
        d.add(Calendar.DAY_OF_MONTH, dias);
        return new SimpleDateFormat("ddMMyyyy").format(d.getTime());
    }

    @Test
    public void soMaioresDe18PodemSeguir() {
        CadastroFinalActivity a = Robolectric.setupActivity(CadastroFinalActivity.class);
        a.mInputLayoutRG.getEditText().setText("MG-11.222.333");
        a.mInputLayoutDN.getEditText().setText(aniversario(18, 1));
        // One day short of 18 puts an error on the field and keeps the button off; turning 18
        // today enables it.
        assertEquals("Usuário menor de 18 anos.", a.mInputLayoutDN.getError().toString());
        assertFalse(a.mButtonVerificarConta.isEnabled());
        a.mInputLayoutDN.getEditText().setText(aniversario(18, 0));
        assertTrue(a.mButtonVerificarConta.isEnabled());
    }

    @Test
    public void telefoneJaComONove_apareceComoEsta() {
        Usuario u = SharedPreferenceHelper.getUser(c);
        // A stored phone that already has eleven digits (area code plus the leading nine) is only
        // formatted, with no digit added.
        u.setTelefone("34982223344");
        SharedPreferenceHelper.setUser(u, c);
        CadastroFinalActivity a = Robolectric.setupActivity(CadastroFinalActivity.class);
        assertEquals("(34) 98222-3344", a.mInputLayoutTelefone.getEditText().getText().toString());
    }

    @Test
    public void servidorRecusaOsDados_oAguardeFechaEOMotivoAparece() throws Exception {
        Usuario u = SharedPreferenceHelper.getUser(c);
        // Id 1 is the only change from the seeded buyer, and the expected result is the server's
        // refusal toast, with the wait dialog closed and the screen left open.
        u.setId(1);
        SharedPreferenceHelper.setUser(u, c);
        final CadastroFinalActivity a = Robolectric.setupActivity(CadastroFinalActivity.class);
        a.mInputLayoutDN.getEditText().setText("01021990");
        a.mInputLayoutRG.getEditText().setText("MG-11.222.333");
        a.mButtonVerificarConta.performClick();
        espera(() -> "Usuário não confere".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void dadosSalvos_enderecoDaCoberturaCriaORegistroMk_vaiAoPagamento_eOCompradorEntraDeNovo() throws Exception {
        final CadastroFinalActivity a = Robolectric.setupActivity(CadastroFinalActivity.class);
        a.mInputLayoutDN.getEditText().setText("01021990");
        a.mInputLayoutRG.getEditText().setText("MG-11.222.333");
        a.mButtonVerificarConta.performClick();
        // The screen finishes once the data is saved, and the stored birth date then has slashes.
        espera(() -> a.isFinishing());
        assertEquals(FinalizaCadastroActivity.class.getName(), proximaTela());
        assertEquals("01/02/1990", SharedPreferenceHelper.getUser(c).getData_nascimento());

        final FinalizaCadastroActivity f = Robolectric.setupActivity(FinalizaCadastroActivity.class);
        // The progress dialog covers the backend lookup; when it closes, the stored address has
        // filled the formatted CEP, the street and the state.
        espera(() -> !f.progressDialog.isShowing());
        assertEquals("38.400-100", f.txtCep.getEditText().getText().toString());
        assertEquals("Rua das Acácias", f.txtRua.getEditText().getText().toString());
        assertEquals("MG", f.spinner.getSelectedItem().toString());
        f.txtNumero.getEditText().setText("120");
        // Finalizing creates the MK record: the stored user gains an MK code and the typed number,
        // and payment opens.
        f.btnFinalizar.performClick();
        espera(() -> f.isFinishing());
        assertEquals(PagamentoActivity.class.getName(), proximaTela());
        assertTrue(SharedPreferenceHelper.getUser(c).getId_mk() > 0);
        assertEquals("120", SharedPreferenceHelper.getUser(c).getNumero());

        // Logging in again, with the credentials passed as extras, ends on the main screen.
        final AuthenticActivity login = Robolectric.buildActivity(AuthenticActivity.class,
                new Intent().putExtra("email", "bruno@exemplo.test").putExtra("senha", "senha456")).setup().get();
        espera(login::isFinishing);
        assertEquals(MainActivity.class.getName(), proximaTela());
    }

    @Test
    public void rotaDoMapa_cepDeDuasRuas_enderecoDigitado_oRegistroMkTemOCepDigitado_eAPaginaDePagamentoOEndereco() throws Exception {
        // A fresh login replaces the user stored by setUp with one that has no coverage address.
        Usuario u = rotaDoMapa();
        u.setRg("MG-11.222.333");
        u.setData_nascimento("01/02/1990");
        SharedPreferenceHelper.setUser(u, c);

        final FinalizaCadastroActivity f = Robolectric.setupActivity(FinalizaCadastroActivity.class);
        EditText cep = f.txtCep.getEditText();
        // Typed one digit at a time, so the field sees the same changes that real typing gives.
        for (char d : "38400100".toCharArray()) cep.append(String.valueOf(d));
        espera(() -> !f.progressDialog.isShowing());
        // This CEP has two streets, so the street is left for the buyer to type.
        assertEquals("", f.txtRua.getEditText().getText().toString());
        f.txtBairro.getEditText().setText("Centro");
        f.txtRua.getEditText().setText("Rua das Acácias");
        f.txtNumero.getEditText().setText("120");
        assertTrue(f.btnFinalizar.isEnabled());
        f.btnFinalizar.performClick();
        espera(f::isFinishing);
        assertEquals(PagamentoActivity.class.getName(), proximaTela());
        // The backend's MK person for this CPF holds the typed CEP and number.
        JsonObject pessoa = backend.pessoa("11144477735");
        assertEquals("38400100", pessoa.get("cep").getAsString());
        assertEquals("120", pessoa.get("numero").getAsString());

        Robolectric.setupActivity(PagamentoActivity.class).findViewById(R.id.button_efetuar_pagamento).performClick();
        assertEquals(WebViewPagSeguro.class.getName(), proximaTela());
        WebView web = (WebView) Robolectric.setupActivity(WebViewPagSeguro.class).findViewById(R.id.pag_seguro);
        // The payment page URL carries the typed address as query parameters, with spaces
        // percent-encoded and accented letters as they are.
        String url = shadowOf(web).getLastLoadedUrl();
        for (String parte : new String[] {"district=Centro&", "street=Rua%20das%20Acácias&", "number=120&", "postalCode=38400100&"})
            assertTrue(url, url.contains(parte));
    }

    @Test
    public void planoDeAdesaoVazia_finalizarCadastraAVendaEAgenda() throws Exception {
        Usuario u = SharedPreferenceHelper.getUser(c);
        // With an empty fee, finalizing registers a sale (id_venda above 0) and opens scheduling
        // instead of payment.
        u.setUlt_adesao("");
        u.setRg("MG-11.222.333");
        u.setData_nascimento("01/02/1990");
        SharedPreferenceHelper.setUser(u, c);

        final FinalizaCadastroActivity f = Robolectric.setupActivity(FinalizaCadastroActivity.class);
        espera(() -> !f.progressDialog.isShowing());
        f.txtNumero.getEditText().setText("120");
        f.btnFinalizar.performClick();
        // Peek leaves the started activity queued for proximaTela to take.
        espera(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(HorarioActivity.class.getName(), proximaTela());
        assertTrue(SharedPreferenceHelper.getUser(c).getId_venda() > 0);
    }

    @Test
    public void cepSemResposta_finalizarEsperaONumero() throws Exception {
        // With no backend, the CEP lookup gets no answer, but the dialog still closes, and typing
        // the number enables the button.
        backend.shutdown();
        final FinalizaCadastroActivity f = Robolectric.setupActivity(FinalizaCadastroActivity.class);
        espera(() -> !f.progressDialog.isShowing());
        assertFalse(f.btnFinalizar.isEnabled());
        f.txtNumero.getEditText().setText("120");
        assertTrue(f.btnFinalizar.isEnabled());
    }

    @Test
    public void cepDeUmaSoRuaPreencheOEndereco() throws Exception {
        final FinalizaCadastroActivity f = Robolectric.setupActivity(FinalizaCadastroActivity.class);
        espera(() -> !f.progressDialog.isShowing());
        EditText cep = f.txtCep.getEditText();
        // Clears the stored CEP before typing one whose single street fills both street and
        // district.
        cep.setText("");
        for (char d : "38400300".toCharArray()) cep.append(String.valueOf(d));
        espera(() -> f.txtRua.getEditText().getText().toString().equals("Avenida Brasil"));
        assertEquals("Martins", f.txtBairro.getEditText().getText().toString());
    }
}
