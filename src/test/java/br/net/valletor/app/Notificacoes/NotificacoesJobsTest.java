package br.net.valletor.app.Notificacoes;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.services.LogaServices;
import br.net.valletor.stubs.LogaBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static br.net.valletor.app.main.HomeJobsTest.aberta;
import static br.net.valletor.app.main.HomeJobsTest.abre;
import static br.net.valletor.app.main.HomeJobsTest.clica;
import static br.net.valletor.app.main.HomeJobsTest.entra;
import static br.net.valletor.app.main.HomeJobsTest.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificacoesJobsTest {
    LogaBackend backend;

    @Before
    public void setUp() {
        backend = LogaBackend.start();
        entra("ana@cliente.test", "senha123");
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    NotificacaoActivity abreLista() throws Exception {
        final NotificacaoActivity a = Robolectric.setupActivity(NotificacaoActivity.class);
        espera(() -> a.progress.getVisibility() == View.GONE);
        return a;
    }

    int naoLidas() {
        return LogaServices.Factory.create().getNewNotifications(SharedPreferenceHelper.getToken(RuntimeEnvironment.getApplication()))
                .toBlocking().first().getTotal();
    }

    @Test
    public void listaComTotal_toqueMarcaLidaEAbreODetalhe_quePodeRemover() throws Exception {
        NotificacaoActivity lista = abreLista();
        assertEquals("Total: 2", lista.txtTotalNotificacao.getText().toString());
        assertEquals(1, naoLidas());

        lista.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lista.mRecyclerView.layout(0, 0, 1080, 1920);
        lista.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detalhe = shadowOf(lista).getNextStartedActivity();
        assertEquals("1", detalhe.getStringExtra("id"));
        espera(() -> naoLidas() == 0);

        NotificacaoDetalheActivity d = Robolectric.buildActivity(NotificacaoDetalheActivity.class, detalhe).setup().get();
        assertEquals("Manutenção programada", d.txtTitle.getText().toString());
        assertEquals("Sábado das 2h às 4h.", d.txtText.getText().toString());
        assertEquals(View.GONE, d.btnLink.getVisibility());
        d.txtAction.performClick();
        assertEquals(NotificacaoActivity.class.getName(), aberta());

        d.imgTrash.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        espera(() -> d.isFinishing());
        assertEquals(NotificacaoActivity.class.getName(), aberta());
        assertEquals("Total: 1", abreLista().txtTotalNotificacao.getText().toString());
    }

    @Test
    public void detalheComEnderecoNaAcaoAbreOLinkPeloBotaoEPelaAcao() {
        String url = "https://www.exemplo.test/promocao";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NotificacaoDetalheActivity.class).putExtra("id", "9")
                .putExtra("title", "Promoção").putExtra("text", "<b>Oferta</b>").putExtra("data", "2026-12-01").putExtra("action", url);
        NotificacaoDetalheActivity d = Robolectric.buildActivity(NotificacaoDetalheActivity.class, i).setup().get();
        assertEquals(View.VISIBLE, d.btnLink.getVisibility());
        assertEquals(Intent.ACTION_VIEW + " " + url, abre(d.btnLink));
        assertEquals(Intent.ACTION_VIEW + " " + url, abre(d.txtAction));
    }

    @Test
    public void monitorPostaUmaNotificacaoDoSistemaParaAsNaoLidas() throws Exception {
        Robolectric.buildService(NotificacaoServiceMonitor.class).create().startCommand(0, 1);
        final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        espera(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Manutenção programada", n.extras.getString(Notification.EXTRA_TITLE));
    }
}
