/*
 * Robolectric tests for the sales steps that follow the coverage check: picking a plan, paying the
 * fee in a web view, booking the installation and finishing. enderecoVerificado seeds the stored
 * user as a finished coverage check leaves it, and its idMk decides the route. Without an MK
 * record a plan leads to the personal data screen; with one, a plan with a fee leads to payment
 * and one without a fee registers a sale and goes to booking. Payment and booking results are
 * checked through LogaServices calls, and the final screen must post CloseActivity on MyRxBus
 * before returning to MainActivity.
 */
package br.net.valletor.app.sejaloga;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import br.net.valletor.app.Testes;
import br.net.valletor.app.CloseActivity;
import br.net.valletor.app.MyRxBus;
import br.net.valletor.app.R;
import br.net.valletor.app.cadastroFinal.CadastroFinalActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.sejaloga.conclusao.ConclusaoActivity;
import br.net.valletor.app.sejaloga.horario.HorarioActivity;
import br.net.valletor.app.sejaloga.pagamento.PagamentoActivity;
import br.net.valletor.app.sejaloga.pagamento.WebViewPagSeguro;
import br.net.valletor.app.sejaloga.planos.PlanosAdapter;
import br.net.valletor.app.sejaloga.planos.PlanosDisponiveisActivity;
import br.net.valletor.app.services.LogaServices;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4, 6 and 7 of the sales flow: the plan choice, the fee payment and the installation booking. */
@RunWith(RobolectricTestRunner.class)
public class VendaJobsTest extends Testes {
    /**
     * Application context used by every helper that reads or writes the stored user.
     */
    Context c = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        entraComConexoes("bruno@exemplo.test", "senha456");
    }

    /** The user as the coverage check and the personal data leave it: a box, an address and, if idMk > 0, an MK record. */
    void enderecoVerificado(int idMk) {
        // Reads, changes and writes back the stored user, so fields set at sign-in are kept.
        Usuario u = SharedPreferenceHelper.getUser(c);
        u.setCaixa("CC 0101");
        u.setCidade("Uberlândia");
        enderecoDaCobertura(u);
        u.setNumero("120");
        u.setData_nascimento("01/01/1990");
        // 0 means no MK record; tests pass 555 when one is needed.
        u.setId_mk(idMk);
        SharedPreferenceHelper.setUser(u, c);
    }

    /**
     * Plan list kept across calls within one test, so a single screen serves several choices.
     */
    RecyclerView lista;

    /** Opens the plans (once a test), taps the plan at position and "Escolher"; returns the screen the app opens. */
    String escolhePlano(int position) throws Exception {
        // Opens the plans screen only on the first call; later calls tap the same list again,
        // which checks how a second choice behaves after the first.
        if (lista == null) lista = (RecyclerView) Robolectric.setupActivity(PlanosDisponiveisActivity.class).findViewById(R.id.recycler_view);
        espera(() -> lista.getAdapter().getItemCount() > 0);
        // The backend offers two plans: position 1 carries a 50.00 fee and position 0 has none.
        assertEquals(2, lista.getAdapter().getItemCount());
        tocaLinha(lista, position);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_escolher).performClick();
        // Polls the application-wide queue of started activities, then returns the name of the
        // screen that was opened.
        espera(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return proximaTela();
    }

    @Test
    public void planoSemRegistroMkPedeOsDadosPessoais() throws Exception {
        enderecoVerificado(0);
        assertEquals(CadastroFinalActivity.class.getName(), escolhePlano(0));
    }

    @Test
    public void comRegistroMkPlanoComAdesaoVaiAoPagamento_tambemDepoisDeUmSemAdesao_semAdesaoOuVaziaCadastraAVendaEAgenda() throws Exception {
        enderecoVerificado(555);
        // The fee plan goes to payment, stores its fee and registers no sale yet.
        assertEquals(WebViewPagSeguro.class.getName(), escolhePlano(1));
        assertEquals("50.00", SharedPreferenceHelper.getUser(c).getUlt_adesao());
        assertEquals(0, SharedPreferenceHelper.getUser(c).getId_venda());

        // A fee-free plan then registers a sale (id_venda > 0) and goes to booking, while the fee
        // plan still goes to payment afterwards.
        assertEquals(HorarioActivity.class.getName(), escolhePlano(0));
        assertTrue(SharedPreferenceHelper.getUser(c).getId_venda() > 0);
        assertEquals(WebViewPagSeguro.class.getName(), escolhePlano(1));

        ((PlanosAdapter) lista.getAdapter()).mPlanoList.get(1).setAdesao("");
        // Once the fee is blanked in the adapter, the same plan counts as fee-free and goes
        // straight to booking.
        assertEquals(HorarioActivity.class.getName(), escolhePlano(1));
    }

    @Test
    public void pagamentoMostraAAdesaoEAbreAPagina_soOEnderecoDeSucessoRegistraAVenda() throws Exception {
        enderecoVerificado(555);
        Usuario u = SharedPreferenceHelper.getUser(c);
        // Seeds the fee and plan id that the payment screen reads.
        u.setUlt_adesao("50.00");
        u.setUlt_plano_id(2);
        u.setCep("38.400-100"); // as the personal data screen stores it
        SharedPreferenceHelper.setUser(u, c);
        // The token is kept so the sale status can be queried from the backend afterwards.
        String token = SharedPreferenceHelper.getToken(c);

        PagamentoActivity p = Robolectric.setupActivity(PagamentoActivity.class);
        assertEquals("Valor da adesão: R$ 50.00", ((TextView) p.findViewById(R.id.textValorAdesao)).getText().toString());
        p.findViewById(R.id.button_efetuar_pagamento).performClick();
        assertEquals(WebViewPagSeguro.class.getName(), proximaTela());

        final WebViewPagSeguro w = Robolectric.setupActivity(WebViewPagSeguro.class);
        WebView web = (WebView) w.findViewById(R.id.pag_seguro);
        // The checkout url carries the fee and the CEP with its punctuation removed: 38.400-100
        // becomes 38400100.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://checkout.provedor.example/checkoutApp?"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("value=50.00"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&postalCode=38400100&"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A pending page and a success path on a different host must not count as payment, so no
        // screen starts and the sale status stays 0.
        client.shouldOverrideUrlLoading(web, "https://checkout.provedor.example/payment/pending");
        client.shouldOverrideUrlLoading(web, "https://checkout.provedor.example.other/payment/success");
        // The condition is always true and is used only to give queued work a turn before the
        // negative assertions.
        espera(() -> true);
        assertNull(shadowOf(w).peekNextStartedActivity());
        assertEquals(0, LogaServices.Factory.create().checaVendas(token).toBlocking().first().getStatus());

        // Only the success path on the checkout host registers the sale: its status becomes 1 and
        // booking opens.
        client.shouldOverrideUrlLoading(web, "https://checkout.provedor.example/payment/success?id=1");
        espera(() -> shadowOf(w).peekNextStartedActivity() != null);
        assertEquals(HorarioActivity.class.getName(), proximaTela());
        assertEquals(1, LogaServices.Factory.create().checaVendas(token).toBlocking().first().getStatus());
    }

    @Test
    public void paginaDeSucessoSemResposta_avisaQueAVendaNaoFoiRegistrada() throws Exception {
        enderecoVerificado(555);
        final WebViewPagSeguro w = Robolectric.setupActivity(WebViewPagSeguro.class);
        WebView web = (WebView) w.findViewById(R.id.pag_seguro);
        // The backend is stopped before the success url, so registration fails; a toast must
        // appear and no screen may start.
        backend.shutdown();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://checkout.provedor.example/payment/success?id=1");
        espera(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(w).peekNextStartedActivity());
    }

    @Test
    public void agendamentoPedeDoisDiasDistintos_eConcluiVoltandoAoInicio() throws Exception {
        enderecoVerificado(555);
        Usuario u = SharedPreferenceHelper.getUser(c);
        // Registers a fee-free sale directly through the service and stores its id, so booking has
        // a sale to attach to.
        u.setId_venda(LogaServices.Factory.create().cadastraVendas(SharedPreferenceHelper.getToken(c), 1, 555,
                u.getTelefone(), "Sem Adesão", "CC 0101", false, 201, 11, 3170206, 31, "38400100", "120")
                .toBlocking().first().getVenda().getId());
        SharedPreferenceHelper.setUser(u, c);

        final HorarioActivity h = Robolectric.setupActivity(HorarioActivity.class);
        // Two periods on the same day count as one day, so confirm stays disabled until a period
        // on another day is picked.
        h.findViewById(R.id.segundaManha).performClick();
        h.findViewById(R.id.segundaTarde).performClick();
        assertFalse(h.findViewById(R.id.button_confirmar).isEnabled());
        h.findViewById(R.id.tercaTarde).performClick();
        assertTrue(h.findViewById(R.id.button_confirmar).isEnabled());
        h.findViewById(R.id.button_confirmar).performClick();
        espera(() -> shadowOf(h).peekNextStartedActivity() != null);
        assertEquals(ConclusaoActivity.class.getName(), proximaTela());
        // Confirming stores billing day 5 on the user.
        assertEquals("5", SharedPreferenceHelper.getUser(c).getDia_fatura());

        final List<Object> eventos = new ArrayList<>();
        // Subscribes before the final screen opens, so the event it posts is captured.
        MyRxBus.getInstance().getEvents().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                eventos.add(o);
            }
        });
        ConclusaoActivity fim = Robolectric.setupActivity(ConclusaoActivity.class);
        fim.findViewById(R.id.button_concluir).performClick();
        // The close event is the first one published; then MainActivity starts and this screen
        // finishes.
        assertTrue(eventos.get(0) instanceof CloseActivity);
        assertEquals(MainActivity.class.getName(), proximaTela());
        assertTrue(fim.isFinishing());
    }
}
