/*
 * Robolectric tests for the entry screen and the map coverage check, with two shadows installed
 * through @Config. One is a LocationManager that enforces the fine-location permission; the other
 * is a Geocoder that resolves every lookup to one fixed address. verificaNoMapa is the shared
 * path: grant the permission, place the GPS fix, open the map screen, wait for the street name,
 * tap check, and return the first new dialog that is not a progress dialog. The tests then read
 * that dialog to see whether the point reserves a box, shows an unavailability text, or sends a
 * lead.
 */
package br.net.valletor.app.sejaloga;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import br.net.valletor.app.Testes;
import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.sejaloga.endereco.VerificacaoEnderecoActivity;
import br.net.valletor.app.sejaloga.planos.PlanosDisponiveisActivity;
import br.net.valletor.app.sejaloga.viabilidade.ViabilidadeMyLocationActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 8 of the sales flow: the entry screen, the coverage check on the map, and the lead. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CoberturaJobsTest.GeocoderDeTeste.class, CoberturaJobsTest.LocalizacaoDeTeste.class})
public class CoberturaJobsTest extends Testes {
    /** The device's location service: as Android does, it refuses the last location to an app without the permission. */
    @Implements(LocationManager.class)
    public static class LocalizacaoDeTeste extends ShadowLocationManager {
        /**
         * Without ACCESS_FINE_LOCATION this throws SecurityException, so the map screen has to
         * request the permission instead of silently reading a fix.
         */
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                throw new SecurityException("no location permission");
            return super.getLastKnownLocation(provider);
        }
    }

    /** The device's geocoder service: every place is Rua das Acácias, 120, in Uberlândia. */
    @Implements(Geocoder.class)
    public static class GeocoderDeTeste {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The coordinates are ignored: the answer is always one address with a locality, a
            // first line and a point beside the coordinates the reservation test uses.
            Address a = new Address(Locale.getDefault());
            a.setLocality("Uberlândia");
            a.setAddressLine(0, "Rua das Acácias, 120");
            a.setLatitude(-18.9186);
            a.setLongitude(-48.2772);
            return Collections.singletonList(a);
        }

        /** For each lookup by name, whether it ran on the main thread, where its network wait freezes the screen. */
        public static final List<Boolean> buscasNaThreadPrincipal = new CopyOnWriteArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String nome, int max) {
            // Records true when called on the main looper; EnderecoJobsTest reads this list to
            // require that name lookups run off the UI thread, and the copy-on-write list
            // tolerates writes from background threads.
            buscasNaThreadPrincipal.add(Looper.myLooper() == Looper.getMainLooper());
            // Reuses the fixed answer, so lookups by name and by point agree.
            return getFromLocation(0, 0, max);
        }
    }


    @Before
    public void setUp() {
        // Every test here runs as the second test user.
        entraComConexoes("bruno@exemplo.test", "senha456");
    }

    @Test
    public void entradaOfereceMapaECep() {
        // The CEP button must start the address screen and the location button the map screen; by
        // the end the entry screen is finishing.
        QueroTerLogaActivity a = Robolectric.setupActivity(QueroTerLogaActivity.class);
        a.findViewById(R.id.button_digitar_cep).performClick();
        assertEquals(VerificacaoEnderecoActivity.class.getName(), proximaTela());
        a.findViewById(R.id.button_minha_localizacao).performClick();
        assertEquals(ViabilidadeMyLocationActivity.class.getName(), proximaTela());
        assertTrue(a.isFinishing());
    }

    // Last map screen opened by verificaNoMapa, kept so tests can read the stored user through it
    // and finish it between points.
    ViabilidadeMyLocationActivity mapa;

    /** Puts the phone at lat/lng with its GPS on. */
    static void telefoneEm(double lat, double lng) {
        Context c = RuntimeEnvironment.getApplication();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS and sets its last-known fix, which LocalizacaoDeTeste hands out only once
        // the permission is granted.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Opens the map check with the phone at lat/lng, and taps "check" there. */
    Dialog verificaNoMapa(double lat, double lng) throws Exception {
        // The permission is granted before the screen opens, so the screen reads the fix directly
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        telefoneEm(lat, lng);
        final ViabilidadeMyLocationActivity a = mapa = Robolectric.setupActivity(ViabilidadeMyLocationActivity.class);
        // The geocoded line is "Rua das Acácias, 120", and the street field must show only the
        // street part.
        espera(() -> ((TextView) a.findViewById(R.id.txtNomeRua)).length() > 0);
        assertEquals("Rua das Acácias", ((TextView) a.findViewById(R.id.txtNomeRua)).getText().toString());
        // Remembers the current dialog so the wait below needs a new one, and it skips the
        // progress dialog shown while the check runs.
        final Dialog antes = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.btn_check_viability).performClick();
        espera(() -> ShadowDialog.getLatestDialog() != antes && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mapaSemPermissaoPedeALocalizacao_eAoConcederMostraARua() throws Exception {
        // The permission is not granted here, so opening the map must request fine location.
        telefoneEm(-18.9187, -48.2771);
        final ViabilidadeMyLocationActivity a = Robolectric.setupActivity(ViabilidadeMyLocationActivity.class);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not deliver the system's answer, so the callback is called by hand
        // after the grant.
        a.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        espera(() -> ((TextView) a.findViewById(R.id.txtNomeRua)).length() > 0);
        assertEquals("Rua das Acácias", ((TextView) a.findViewById(R.id.txtNomeRua)).getText().toString());
    }

    @Test
    public void mapaPertoDeUmaCaixaCCComPortasReservaELevaAosPlanos() throws Exception {
        // A point beside box CC 0101, which has free ports; reserving opens the plans and stores
        // the box and the geocoded city.
        verificaNoMapa(-18.9187, -48.2771).findViewById(R.id.button_reservar).performClick();
        assertEquals(PlanosDisponiveisActivity.class.getName(), proximaTela());
        assertEquals("CC 0101", SharedPreferenceHelper.getUser(mapa).getCaixa());
        assertEquals("Uberlândia", SharedPreferenceHelper.getUser(mapa).getCidade());
    }

    @Test
    public void mapaSoVendeEmCaixaCCComPortaLivre_foraDissoOfereceAvisar() throws Exception {
        // CTO 0301 has free ports but is not a selling box; CC 0102 sells but is full
        double[][] pontos = {{-18.6501, -48.1901}, {-18.9231, -48.2801}};
        // The i-th expected text belongs to the i-th point: the coming-soon text first, then the
        // no-availability text.
        int[] textos = {R.string.sales_sem_disponibilidade_em_breve, R.string.sales_sem_disponibilidade_texto};
        for (int i = 0; i < pontos.length; i++) {
            Dialog d = verificaNoMapa(pontos[i][0], pontos[i][1]);
            assertEquals(mapa.getString(textos[i]), ((TextView) d.findViewById(R.id.text_sem_disponibilidade)).getText().toString());
            // Finishes each map screen before the next point opens another one.
            mapa.finish();
        }
    }

    @Test
    public void semCoberturaEnviaOLeadEConfirma() throws Exception {
        // A point with no box in range; the dialog shows the geocoded address line.
        Dialog d = verificaNoMapa(-19.5, -47.9);
        assertEquals("Endereço: Rua das Acácias, 120", ((TextView) d.findViewById(R.id.text_endereco)).getText().toString());
        d.findViewById(R.id.button_avisar).performClick();
        // Sending the lead must dismiss the offer dialog and show a confirmation whose message
        // starts with "Seus dados foram enviados".
        espera(() -> ShadowDialog.getLatestDialog() != d);
        assertFalse(d.isShowing());
        Dialog enviados = ShadowDialog.getLatestDialog();
        assertTrue(enviados.isShowing());
        assertTrue(((TextView) enviados.getWindow().getDecorView().findViewById(android.R.id.message)).getText().toString().startsWith("Seus dados foram enviados"));
    }
}
