/*
 * Unit tests for Relatorio's static date filters, fed dates shifted from the current clock so the
 * results hold on any day the tests run.
 */
package br.net.valletor.app.models;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class RelatorioTest {

    /**
     * Builds a Relatorio dated now, shifted by the given years and months; em(0, -1) is one month
     * back and em(1, 0) one year ahead.
     */
    static Relatorio em(int anos, int meses) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, anos);
        c.add(Calendar.MONTH, meses);
        Relatorio r = new Relatorio();
        r.setDate(c.getTime());
        return r;
    }

    @Test
    public void doMesGuardaSoOMesCorrenteDesteAnoEODiaEODoMes() {
        Relatorio hoje = em(0, 0);
        // Same month last year, last month and same month next year must all be dropped, leaving
        // only today.
        List<Relatorio> doMes = Relatorio.relatoriosDoMes(Arrays.asList(em(-1, 0), em(0, -1), hoje, em(1, 0)));
        assertEquals(1, doMes.size());
        assertSame(hoje, doMes.get(0));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), hoje.getDia());
    }

    @Test
    public void daHoraGuardaSoAHoraCorrenteDeHoje() {
        Relatorio agora = em(0, 0), ontem = new Relatorio();
        Calendar c = Calendar.getInstance();
        // Yesterday at this same hour must be excluded, so the hour filter also compares the day.
        c.add(Calendar.DAY_OF_MONTH, -1);
        ontem.setDate(c.getTime());
        List<Relatorio> daHora = Relatorio.relatoriosDaHora(Arrays.asList(ontem, agora));
        assertEquals(1, daHora.size());
        assertSame(agora, daHora.get(0));
    }
}
