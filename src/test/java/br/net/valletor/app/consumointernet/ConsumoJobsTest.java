/*
 * Feeds made-up per-app traffic to the data monitor, then checks what the monitor saves and what
 * the consumption screen draws from it. It also checks the monitor service's timer over the
 * service's life. Packages are installed into Robolectric's package manager under a UID. The
 * Trafego shadow answers TrafficStats byte queries for that UID from two static maps.
 */
package br.net.valletor.app.consumointernet;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.TrafficStats;
import android.text.Html;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import br.net.valletor.app.MonitorarDadosServices;
import br.net.valletor.app.models.InfoApp;
import br.net.valletor.app.models.Relatorio;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import static br.net.valletor.app.Testes.espera;
import static br.net.valletor.app.Testes.timers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConsumoJobsTest.Trafego.class)
public class ConsumoJobsTest {
    /**
     * One mebibyte, 1024 × 1024 bytes; the saved totals are in these units.
     */
    static final long MB = 1048576;

    /** Per-UID byte counters, which Robolectric's own TrafficStats does not keep. */
    @Implements(TrafficStats.class)
    public static class Trafego {
        static Map<Integer, Long> rx = new HashMap<>();
        static Map<Integer, Long> tx = new HashMap<>();

        @Implementation
        protected static long getUidRxBytes(int uid) {
            // A UID with no entry counts as zero bytes.
            return rx.containsKey(uid) ? rx.get(uid) : 0;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return tx.containsKey(uid) ? tx.get(uid) : 0;
        }
    }

    /**
     * A second package on the same UID overwrites that UID's counts; the counts are not added
     * together.
     */
    static void instala(String pacote, int uid, long rx, long tx) {
        PackageInfo p = new PackageInfo();
        p.packageName = pacote;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pacote;
        p.applicationInfo.uid = uid;
        // a styled label, as an app may have
        p.applicationInfo.nonLocalizedLabel = Html.fromHtml("<b>" + pacote + "</b>");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        Trafego.rx.put(uid, rx);
        Trafego.tx.put(uid, tx);
    }

    @Test
    public void registroDoDiaViraBarraNoDiaDoMesEAppsSaemDoMaiorProMenor() throws Exception {
        // app.um and app.dois share UID 10100, so that traffic counts once: 5 MB plus app.tres's
        // 20 MB gives a download of 25, and the upload is 1 MB, not 2.
        instala("app.um", 10100, 5 * MB, MB);
        instala("app.dois", 10100, 5 * MB, MB);
        instala("app.tres", 10200, 20 * MB, 0);
        Context context = RuntimeEnvironment.getApplication();

        new MonitorarDadosServices().getInfo(context);
        List<Relatorio> salvos = Relatorio.listAll(Relatorio.class);
        assertEquals(1, salvos.size());
        assertEquals(25.0, salvos.get(0).getTotalDownload(), 0.001);
        assertEquals(1.0, salvos.get(0).getTotalUpload(), 0.001);

        final ConsumoInternetActivity a = Robolectric.setupActivity(ConsumoInternetActivity.class);
        BarData dados = ReflectionHelpers.getField(a.mBarChart, "data");
        BarEntry barra = dados.getDataSet().getEntries().get(0);
        // The bar sits at today's day of the month with a height of 25 MB, and the no-data message
        // is hidden.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), barra.getX(), 0);
        assertEquals(25.0, barra.getY(), 0.001);
        assertEquals(View.GONE, a.mTextMsg.getVisibility());

        espera(() -> a.mListViewInfoApp.getAdapter() != null);
        List<InfoApp> apps = ReflectionHelpers.getField(a.mListViewInfoApp.getAdapter(), "mList");
        // All three packages are listed even though two share a UID; app.tres, the largest, is
        // last, and the reversed layout puts it at the top.
        assertEquals(3, apps.size());
        assertEquals("app.tres", apps.get(2).getName());
        assertTrue(((LinearLayoutManager) a.mListViewInfoApp.getLayoutManager()).getReverseLayout());
    }

    @Test
    public void servicoIniciadoDuasVezes_mantemUmTimerESoltaAoSerDestruido() throws Exception {
        final long antes = timers();
        ServiceController<MonitorarDadosServices> servico = Robolectric.buildService(MonitorarDadosServices.class).create();
        // A second start must not add a timer: the Timer thread count rises by exactly one, and
        // destroying the service brings it back to the earlier count.
        servico.startCommand(0, 1).startCommand(0, 2);
        espera(() -> timers() == antes + 1);
        servico.destroy();
        espera(() -> timers() == antes);
    }
}
