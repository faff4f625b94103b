/*
 * Robolectric tests of the notification screens and of the notification monitor service, each run
 * by a customer signed in through entraComContrato in setUp. They check the list's total against
 * the unread count read straight from the server, that tapping a row marks it read and opens its
 * detail, that the detail can go back or delete after confirmation, and that an action address
 * shows a link button. They also check that the monitor posts a system notification for unread
 * items but not for those the home screen already counted, and that starting it twice leaves no
 * extra timer once it is destroyed.
 */
package br.net.valletor.app.Notificacoes;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import br.net.valletor.app.R;
import br.net.valletor.app.Testes;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.services.LogaServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificacoesJobsTest extends Testes {

    @Before
    public void setUp() {
        entraComContrato("ana@cliente.test", "senha123");
    }

    /**
     * Returns only once the progress view is gone, the sign used here that the list has loaded.
     */
    NotificacaoActivity abreLista() throws Exception {
        final NotificacaoActivity a = Robolectric.setupActivity(NotificacaoActivity.class);
        espera(() -> a.progress.getVisibility() == View.GONE);
        return a;
    }

    /**
     * Asks the server with the stored token, independent of any screen, and blocks on the first
     * value the call emits.
     */
    int naoLidas() {
        return LogaServices.Factory.create().getNewNotifications(SharedPreferenceHelper.getToken(RuntimeEnvironment.getApplication()))
                .toBlocking().first().getTotal();
    }

    @Test
    public void listaComTotal_toqueMarcaLidaEAbreODetalhe_quePodeRemover() throws Exception {
        NotificacaoActivity lista = abreLista();
        assertEquals("Total: 2", lista.txtTotalNotificacao.getText().toString());
        assertEquals(1, naoLidas());

        // Marking as read happens in the background, so the count is polled until it reaches zero
        // instead of being read once.
        linha(lista.mRecyclerView, 0).performClick();
        Intent detalhe = shadowOf(lista).getNextStartedActivity();
        assertEquals("1", detalhe.getStringExtra("id"));
        espera(() -> naoLidas() == 0);

        // Built from the very intent the list started, so it sees exactly the extras the list put.
        NotificacaoDetalheActivity d = Robolectric.buildActivity(NotificacaoDetalheActivity.class, detalhe).setup().get();
        assertEquals("Manutenção programada", d.txtTitle.getText().toString());
        assertEquals("Sábado das 2h às 4h.", d.txtText.getText().toString());
        assertEquals(View.GONE, d.btnLink.getVisibility());
        d.txtAction.performClick();
        assertEquals(NotificacaoActivity.class.getName(), proximaTela());

        // Deleting needs the positive button of the confirmation; the screen then finishes,
        // returns to the list, and a reloaded list shows the total dropped from 2 to 1.
        d.imgTrash.performClick();
        toca(DialogInterface.BUTTON_POSITIVE);
        espera(() -> d.isFinishing());
        assertEquals(NotificacaoActivity.class.getName(), proximaTela());
        assertEquals("Total: 1", abreLista().txtTotalNotificacao.getText().toString());
    }

    @Test
    public void detalheComEnderecoNaAcaoAbreOLinkPeloBotaoEPelaAcao() {
        String url = "https://www.exemplo.test/promocao";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NotificacaoDetalheActivity.class).putExtra("id", "9")
                .putExtra("title", "Promoção").putExtra("text", "<b>Oferta</b>").putExtra("data", "2026-12-01").putExtra("action", url);
        NotificacaoDetalheActivity d = Robolectric.buildActivity(NotificacaoDetalheActivity.class, i).setup().get();
        assertEquals(View.VISIBLE, d.btnLink.getVisibility());
        // The helper's answer is the started intent's action and data joined by a space; the
        // button and the action text must open the same address.
        assertEquals(Intent.ACTION_VIEW + " " + url, telaAbertaAoTocar(d.btnLink));
        assertEquals(Intent.ACTION_VIEW + " " + url, telaAbertaAoTocar(d.txtAction));
    }

    @Test
    public void monitorPostaUmaNotificacaoDoSistemaParaAsNaoLidas_masNaoAsQueAHomeJaContou() throws Exception {
        // Flags 0 and start id 1, as the system would give a first start.
        Robolectric.buildService(NotificacaoServiceMonitor.class).create().startCommand(0, 1);
        final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        espera(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Manutenção programada", n.extras.getString(Notification.EXTRA_TITLE));

        // Cleared so that the final count reflects only what the next poll posts.
        nm.cancelAll();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Waits until the home screen shows its notification icon, the point where it has counted
        // the unread items.
        espera(() -> home.findViewById(R.id.imgNotificacao).getVisibility() == View.VISIBLE);
        // the monitor's next poll
        NotificacaoService.checkNewNotificacao(NotificacaoServiceMonitor.notification, home, SharedPreferenceHelper.getToken(home));
        // About a second of idling and sleeping, giving the poll time to post a notification if it
        // were going to.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void monitorIniciadoDuasVezesPollaComUmTimerQueParaComOServico() throws Exception {
        // Counted before the service exists, so the wait below requires every timer the two runs
        // created to be gone after destroy.
        long antes = timers();
        ServiceController<NotificacaoServiceMonitor> monitor = Robolectric.buildService(NotificacaoServiceMonitor.class).create();
        // what each start command runs on a thread of its own
        monitor.get().run();
        monitor.get().run();
        monitor.destroy();
        espera(() -> timers() <= antes);
    }
}
