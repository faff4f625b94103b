/*
 * Robolectric tests of the support area run against the backend replacement: the ticket hub, a
 * ticket's message thread, the financial and technical chats that open tickets, the signal check
 * that routes to a result screen, and the choice among several connections. Most tests sign in
 * through entraComConexoes and drive the screens with taps, giving espera conditions for the
 * asynchronous loads. The helpers at the end count list rows, tap a chat topic, take the next
 * started activity, confirm the success alert and read the newest ticket straight from the server.
 * Each thread opened by abreFio is remembered in fios so that tearDown can cancel its polling
 * timer.
 */
package br.net.valletor.app.SuporteCliente;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.Testes;
import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.Adapters.MensagemChatAdapter;
import br.net.valletor.app.SuporteCliente.Adapters.SuporteDetalheAdapter;
import br.net.valletor.app.SuporteCliente.Tecnico.AbrirChamadoActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.ArvoreMensagens;
import br.net.valletor.app.models.Chamado;
import br.net.valletor.app.models.ChamadoRespostaList;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.services.LogaServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The support area's jobs as a logged-in customer runs them, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SuporteJobsTest extends Testes {
    /**
     * The application context, used for the intents built here and for the stored user and token.
     */
    Context context = RuntimeEnvironment.getApplication();
    /**
     * abreFio resumes each thread, which starts its polling timer; the list lets tearDown stop
     * them all.
     */
    List<SuporteDetalheActivity> fios = new ArrayList<>();

    @After
    public void tearDown() {
        // Cancels each thread's timer so its polling does not run on into later tests.
        for (SuporteDetalheActivity fio : fios) fio.setInterval.cancel();
    }

    @Test
    public void hubListaOsChamadosEAbreOFio() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        final SuporteActivity hub = Robolectric.buildActivity(SuporteActivity.class).setup().get();
        // listaCom waits for exactly two rows, not at least two.
        espera(listaCom(hub.mRecyclerView, 2));
        assertEquals(View.GONE, hub.placeHolder.getVisibility());
        View linha = linha(hub.mRecyclerView, 0);
        // Row 0 is the open ticket and row 1 the finished one, so the hub's order is fixed by the
        // seeded data.
        assertEquals("20261101-7001", texto(linha, R.id.txtProtocolo));
        assertEquals("Em aberto", texto(linha, R.id.txtEstado));
        assertEquals("Finalizado", texto(linha(hub.mRecyclerView, 1), R.id.txtEstado));

        linha.performClick();
        // proxima idles first, so the tap's posted work has started the thread before the intent
        // is read.
        Intent fio = proxima(hub, SuporteDetalheActivity.class);
        assertEquals("7001", fio.getStringExtra("id"));
    }

    @Test
    public void hubSemChamadosMostraOPlaceholder() throws Exception {
        // This account has no tickets, so once loading ends the placeholder and its text must
        // show.
        entraComConexoes("bruno@exemplo.test", "senha456");
        final SuporteActivity hub = Robolectric.buildActivity(SuporteActivity.class).setup().get();
        espera(new Callable<Boolean>() {
            public Boolean call() {
                return hub.progress.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, hub.placeHolder.getVisibility());
        assertEquals(View.VISIBLE, hub.text.getVisibility());
    }

    @Test
    public void fioMostraAsRespostasERecebeUmaResposta() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        final SuporteDetalheActivity fio = abreFio("7001");
        assertEquals("Estou sem internet desde ontem.", fio.txtMensagemChamado.getText().toString());
        assertEquals("7001", fio.txtIdChamado.getText().toString());
        // Row 1 is the attendant's reply, which shows the attendant's name.
        assertEquals("Marcos (suporte)", texto(linha(fio.mRecyclerView, 1), R.id.txtNomeAtendente));

        fio.editTextMensagem.setText("Obrigada, aguardo.");
        fio.imgSendMessage.performClick();
        // Sending adds the customer's message as a third row and empties the field.
        espera(listaCom(fio.mRecyclerView, 3));
        assertEquals("", fio.editTextMensagem.getText().toString());
        assertEquals("Obrigada, aguardo.", texto(linha(fio.mRecyclerView, 2), R.id.txtTextCli));

        // The next poll brings only what is new: the attendant's answer, once.
        backend.respondeComoAtendente(7001, "Marcos (suporte)", "O técnico confirmou a visita.");
        fio.getRespostas(7001, "new");
        espera(listaCom(fio.mRecyclerView, 4));
        assertEquals("O técnico confirmou a visita.", texto(linha(fio.mRecyclerView, 3), R.id.txtTextLoga));
        // A thread opened afresh loads everything and must also count four, so the server holds
        // the message and the answer once each.
        espera(listaCom(abreFio("7001").mRecyclerView, 4));
    }

    @Test
    public void fioDeChamadoFechadoNaoAceitaResposta() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        SuporteDetalheActivity fechado = abreFio("7002");
        // A closed ticket shows its status next to its id and disables both the field and the send
        // button.
        assertEquals("7002 [Fechado]", fechado.txtIdChamado.getText().toString());
        assertFalse(fechado.editTextMensagem.isEnabled());
        assertFalse(fechado.imgSendMessage.isEnabled());

        // Opened in the same test to show the disabling follows the ticket, not anything left over
        // from the closed one.
        SuporteDetalheActivity aberto = abreFio("7001");
        assertTrue(aberto.editTextMensagem.isEnabled());
        assertTrue(aberto.imgSendMessage.isEnabled());
    }

    @Test
    public void chatFinanceiroAbreUmChamadoQueOHubLista() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        final SuporteFinanceiroActivity chat = Robolectric.buildActivity(SuporteFinanceiroActivity.class).setup().get();
        // The chat opens with one bubble; the ticket form stays hidden until the Abrir Chamado
        // topic is tapped.
        espera(listaCom(chat.mRecyclerView, 1));
        assertEquals(View.GONE, chat.form.getVisibility());
        tocaTopico(chat.mRecyclerView, "Contestar cobrança");
        tocaTopico(chat.mRecyclerView, "Abrir Chamado");
        assertEquals(View.VISIBLE, chat.form.getVisibility());

        chat.mensagem.setText("Fui cobrada duas vezes.");
        // confirma ends on the hub; the hub built afterwards must list three tickets, the two
        // seeded plus this one.
        confirma(chat, chat.sendButton, SuporteActivity.class);
        assertEquals("Fui cobrada duas vezes.", ultimoChamado().getMensagem());
        final SuporteActivity hub = Robolectric.buildActivity(SuporteActivity.class).setup().get();
        espera(listaCom(hub.mRecyclerView, 3));
    }

    @Test
    public void linhaReusadaDoFioMostraOCartaoDeQuemEscreveu() {
        // A bare activity gives the adapter a context without its own screen.
        Activity tela = Robolectric.buildActivity(Activity.class).setup().get();
        SuporteDetalheAdapter adapter = new SuporteDetalheAdapter(Arrays.asList(
                new ChamadoRespostaList(1, 7001, 1, null, "01/11/26 - 10:00", "Continua sem sinal."),
                new ChamadoRespostaList(2, 7001, 1, "Marcos (suporte)", "01/11/26 - 10:05", "Vamos verificar.")), tela);
        // One holder bound to positions in turn stands for a recycled row: entry 0 has no
        // attendant name and needs the customer's card, entry 1 has one and needs the attendant's.
        RecyclerView.ViewHolder h = adapter.createViewHolder(new LinearLayout(tela), 0);
        adapter.bindViewHolder(h, 0);
        adapter.bindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.cardTextoRespostaLoga).getVisibility());
        adapter.bindViewHolder(h, 0);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.cardTextoResposta).getVisibility());
    }

    @Test
    public void soFolhaComCodigoDeProblemaOfereceAbrirChamado_eUmaLinhaReusadaMostraSoOTituloEAsOpcoesDela() {
        // A real RecyclerView in the content view, so linha can lay rows out and bind them.
        Activity tela = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView lista = new RecyclerView(tela);
        lista.setLayoutManager(new LinearLayoutManager(tela));
        MensagemChatAdapter adapter = new MensagemChatAdapter(tela);
        adapter.setRecyclerView(lista);
        adapter.setLinearLayout(new LinearLayout(tela));
        lista.setAdapter(adapter);
        tela.setContentView(lista);
        List<ArvoreMensagens> nos = new ArrayList<>();
        // One leaf per code: a number, a blank string and null; only the numbered leaf must gain
        // the Abrir Chamado child.
        for (String codigo : new String[]{"12", " ", null}) {
            ArvoreMensagens no = new ArvoreMensagens();
            no.setId(nos.size() + 1);
            no.setTitulo("Folha");
            no.setCodigo_problema_mk(codigo);
            nos.add(no);
        }
        adapter.setList(nos);
        // The children are checked only after row 0 has been laid out.
        linha(lista, 0);

        assertEquals("Abrir Chamado", nos.get(0).getFilhos().get(0).getTitulo());
        assertNull(nos.get(1).getFilhos());
        assertNull(nos.get(2).getFilhos());

        // the user's own message has no title; its row, reused for a topic, shows the topic's
        nos.get(1).setTitulo(null);
        RecyclerView.ViewHolder h = adapter.createViewHolder(lista, 0);
        adapter.bindViewHolder(h, 1);
        assertEquals(View.GONE, h.itemView.findViewById(R.id.txtTituloMensagemChat).getVisibility());
        adapter.bindViewHolder(h, 2);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.txtTituloMensagemChat).getVisibility());
        // the row of the leaf that offers a ticket, reused for a leaf without options, shows none
        adapter.bindViewHolder(h, 0);
        adapter.bindViewHolder(h, 1);
        assertNull(((RecyclerView) h.itemView.findViewById(R.id.recycler_view_chat)).getAdapter());
    }

    @Test
    public void diagnosticoMistoLevaAsLeiturasAoChatTecnico() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        // Connection 1 has mixed readings, which send the check to ProblemaTecnico2Activity.
        Intent resultado = diagnostica("1");
        assertEquals(ProblemaTecnico2Activity.class.getName(), resultado.getComponent().getClassName());
        ProblemaTecnico2Activity leituras = Robolectric.buildActivity(ProblemaTecnico2Activity.class, resultado).setup().get();
        // A normal reading keeps its literal colour while the received power, which is off, takes
        // the altered-reading colour.
        assertEquals(Color.parseColor("#C3D200"), leituras.txtTemp.getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.suporte_leitura_alterada), leituras.txtPrx.getCurrentTextColor());

        leituras.findViewById(R.id.iniciarTutorial).performClick();
        Intent chatIntent = proxima(leituras, SuporteTecnicoActivity.class);
        final SuporteTecnicoActivity chat = Robolectric.buildActivity(SuporteTecnicoActivity.class, chatIntent).setup().get();
        espera(listaCom(chat.mRecyclerView, 1));
        tocaTopico(chat.mRecyclerView, "Sem conexão");
        tocaTopico(chat.mRecyclerView, "Abrir Chamado");
        chat.mensagem.setText("Caiu a internet.");
        confirma(chat, chat.sendButton, SuporteActivity.class);

        // The ticket is the typed text, a blank line, then one label and value per reading in this
        // fixed order.
        assertEquals("Caiu a internet.\n\nTemperatura:Normal\nTensão:--\nPotencia transmissao:Normal"
                + "\nPotencia recebida:-29.5 dBm\nCorrente transmissao:--", ultimoChamado().getMensagem());
    }

    @Test
    public void variasConexoesPassamPelaEscolhaEUmaVaiDireto() throws Exception {
        // With two stored connections the technical support card goes to the choice screen, and
        // tapping row 1 passes rede "1".
        Usuario ana = entraComConexoes("ana@cliente.test", "senha123");
        SuporteActivity hub = Robolectric.buildActivity(SuporteActivity.class).setup().get();
        hub.findViewById(R.id.card_suporte_tecnico).performClick();
        Intent escolha = proxima(hub, ConexoesActivity.class);
        ConexoesActivity conexoes = Robolectric.buildActivity(ConexoesActivity.class, escolha).setup().get();
        assertEquals(2, conexoes.mRecyclerView.getAdapter().getItemCount());
        linha(conexoes.mRecyclerView, 1).performClick();
        assertEquals("1", proxima(conexoes, CheckProblemaTecnicoActivity.class).getStringExtra("rede"));
        conexoes.findViewById(R.id.button_back).performClick();
        assertTrue(conexoes.isFinishing());

        // With only one connection left and saved, the same card skips the choice and starts the
        // check without a rede extra.
        ana.getConexoes().getConexoes().remove(1);
        SharedPreferenceHelper.setUser(ana, context);
        shadowOf(getMainLooper()).idle();
        hub.findViewById(R.id.card_suporte_tecnico).performClick();
        assertFalse(proxima(hub, CheckProblemaTecnicoActivity.class).hasExtra("rede"));
    }

    @Test
    public void diagnosticoEncaminhaNormalOfflineEFalha() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        // The order matters: connection 0 is healthy, then a stopped backend gives
        // ProblemaTecnico4Activity, then no active network gives ProblemaTecnico3Activity.
        assertEquals(ProblemaTecnicoActivity.class.getName(), diagnostica("0").getComponent().getClassName());

        backend.shutdown();
        assertEquals(ProblemaTecnico4Activity.class.getName(), diagnostica("0").getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(ProblemaTecnico3Activity.class.getName(), diagnostica("0").getComponent().getClassName());
    }

    @Test
    public void chamadoTecnicoDaTelaDeResultadoApareceNoHub() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        ProblemaTecnicoActivity resultado = Robolectric.buildActivity(ProblemaTecnicoActivity.class).setup().get();
        resultado.findViewById(R.id.iniciarTutorial).performClick();
        Intent abrir = proxima(resultado, AbrirChamadoActivity.class);
        AbrirChamadoActivity tela = Robolectric.buildActivity(AbrirChamadoActivity.class, abrir).setup().get();
        // The form shows the stored user's name.
        assertEquals("Ana Souza", texto(tela.getWindow().getDecorView(), R.id.txtNome));
        View enviar = tela.findViewById(R.id.btnEnviarMensagem);
        TextView caixa = tela.findViewById(R.id.txtAbrirChamado);
        // The send button follows the box: disabled while empty, enabled once text is typed,
        // disabled again when cleared.
        assertFalse(enviar.isEnabled());
        caixa.setText("Roteador reiniciando sozinho.");
        assertTrue(enviar.isEnabled());
        caixa.setText("");
        assertFalse(enviar.isEnabled());

        caixa.setText("Roteador reiniciando sozinho.");
        confirma(tela, enviar, SuporteActivity.class);
        final SuporteActivity hub = Robolectric.buildActivity(SuporteActivity.class).setup().get();
        espera(listaCom(hub.mRecyclerView, 3));
        assertEquals("Roteador reiniciando sozinho.", ultimoChamado().getMensagem());
    }

    // ---- steps ----

    static Callable<Boolean> listaCom(final RecyclerView lista, final int itens) {
        // Compares the adapter's row count for equality, so a list that passes the target also
        // fails the wait.
        return new Callable<Boolean>() {
            public Boolean call() {
                return lista.getAdapter().getItemCount() == itens;
            }
        };
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** Taps the topic titled titulo in the chat's last bubble. */
    static void tocaTopico(RecyclerView chat, String titulo) {
        // Topics sit in the nested list of the chat's last bubble; each topic row is laid out with
        // linha before its text is read.
        RecyclerView topicos = linha(chat, chat.getAdapter().getItemCount() - 1).findViewById(R.id.recycler_view_chat);
        for (int i = 0; i < topicos.getAdapter().getItemCount(); i++) {
            TextView topico = linha(topicos, i).findViewById(R.id.topico);
            if (topico.getText().toString().equals(titulo)) {
                topico.performClick();
                // Runs the tap's posted work, such as the chat adding the next bubble, before the
                // next step.
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // Reaching here means no topic of the last bubble had that title.
        fail("no topic " + titulo);
    }

    static Intent proxima(Activity activity, Class<?> tela) {
        shadowOf(getMainLooper()).idle();
        // Takes and removes the next started intent, then checks it targets the expected screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the signal check on the stored connection at index rede and returns the result screen's intent. */
    Intent diagnostica(String rede) throws Exception {
        Intent check = new Intent(context, CheckProblemaTecnicoActivity.class).putExtra("rede", rede);
        final CheckProblemaTecnicoActivity tela = Robolectric.buildActivity(CheckProblemaTecnicoActivity.class, check).setup().get();
        espera(new Callable<Boolean>() {
            public Boolean call() {
                // peek leaves the intent in place so the line below can take it.
                return shadowOf(tela).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(tela).getNextStartedActivity();
    }

    /** Taps enviar, waits for the success alert and confirms it, which opens destino. */
    static void confirma(Activity tela, View enviar, Class<?> destino) throws Exception {
        // Remembered so that an alert shown earlier is not taken for the success alert of this
        // tap.
        final Dialog antes = ShadowDialog.getLatestDialog();
        enviar.performClick();
        espera(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != antes && d instanceof AlertDialog && d.isShowing();
            }
        });
        toca(DialogInterface.BUTTON_POSITIVE);
        proxima(tela, destino);
    }

    SuporteDetalheActivity abreFio(String id) throws Exception {
        Intent intent = new Intent(context, SuporteDetalheActivity.class).putExtra("id", id);
        // Only created, so the wait below runs before the activity is started or resumed.
        ActivityController<SuporteDetalheActivity> tela = Robolectric.buildActivity(SuporteDetalheActivity.class, intent).create();
        final SuporteDetalheActivity fio = tela.get();
        espera(new Callable<Boolean>() {
            public Boolean call() {
                return fio.progress.getVisibility() == View.GONE;
            }
        });
        // Resumed (which starts the polling) once the whole thread has arrived, as a user sees it.
        tela.start().resume().visible();
        // Kept for tearDown, which cancels its timer.
        fios.add(fio);
        return fio;
    }

    /** The opening message of the newest of the user's tickets, as the server stores it. */
    br.net.valletor.app.models.ChamadoResposta ultimoChamado() {
        // A new API client with the stored token, read without any screen and blocking on the
        // first value.
        LogaServices api = LogaServices.Factory.create();
        String token = SharedPreferenceHelper.getToken(context);
        List<Chamado> chamados = api.buscaChamadosApp(token).toBlocking().first();
        // Takes the last ticket of the list as the newest and fetches all of its replies with
        // "all".
        int id = chamados.get(chamados.size() - 1).getCodatendimento();
        return api.buscaRespostasChamado(id, "all", token).toBlocking().first();
    }
}
