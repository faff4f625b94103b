/*
 * Robolectric tests of the nearby networks screen and of Rede's signal bands. The first feeds the
 * shadow Wi-Fi manager three scan results out of order, broadcasts that results are available and
 * checks that the list shows them strongest first with the matching quality label. The second
 * checks each band at both sides of its edges.
 */
package br.net.valletor.app.RedesProximas;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;

import br.net.valletor.app.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static br.net.valletor.app.Testes.linha;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedesProximasJobsTest {

    /**
     * Only SSID and level are set; level is the signal in dBm, so a value nearer zero is a
     * stronger network.
     */
    static ScanResult rede(String nome, int nivel) {
        ScanResult r = new ScanResult();
        r.SSID = nome;
        r.level = nivel;
        return r;
    }

    @Test
    public void varreduraListaAsRedesDaMaisForteParaAMaisFracaComSuaQualidade() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(rede("Fraca", -75), rede("Forte", -45), rede("Media", -62)));
        RedesProximasActivity a = Robolectric.setupActivity(RedesProximasActivity.class);
        // The activity must already be listening when this broadcast is sent; idling the main
        // looper delivers it.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(getMainLooper()).idle();

        android.support.v7.widget.RecyclerView lista = a.findViewById(R.id.lista_redes);
        assertEquals(View.VISIBLE, lista.getVisibility());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so linha
        // is called first for its effect on the list.
        linha(lista, 0);
        // Sorted strongest first: -45 falls in Excelente, -62 in Razoável and -75 in Fraco.
        String[][] esperado = {{"Forte", "Sinal Excelente"}, {"Media", "Sinal Razoável"}, {"Fraca", "Sinal Fraco"}};
        for (int i = 0; i < 3; i++) {
            RedesProximasAdapter.RedesViewHolder h = (RedesProximasAdapter.RedesViewHolder) lista.findViewHolderForAdapterPosition(i);
            assertEquals(esperado[i][0], h.nomeRede.getText().toString());
            assertEquals(esperado[i][1], h.qualidadeRede.getText().toString());
        }
    }

    @Test
    public void qualidadeSegueAsFaixasDeSinal() {
        // Pairs around each edge: -49 is Excelente but -50 Bom, -59 Bom but -60 Razoável, -69
        // Razoável but -70 Fraco.
        int[] niveis = {-49, -50, -59, -60, -69, -70};
        String[] palavras = {"Excelente", "Bom", "Bom", "Razoável", "Razoável", "Fraco"};
        int[] icones = {R.drawable.ic_wifi_azul_3, R.drawable.ic_wifi_azul_2, R.drawable.ic_wifi_azul_2,
                R.drawable.ic_wifi_azul_1, R.drawable.ic_wifi_azul_1, R.drawable.ic_wifi_azul_0};
        for (int i = 0; i < niveis.length; i++) {
            Rede rede = new Rede();
            rede.setQualidade(niveis[i]);
            assertEquals("Sinal " + palavras[i], rede.getQualidade());
            assertEquals(icones[i], rede.getImgRede());
            assertEquals(palavras[i], Rede.getQualidadePalavra(niveis[i]));
        }
    }
}
