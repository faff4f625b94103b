/*
 * Robolectric tests for coverage by typed address, using CoberturaJobsTest's geocoder shadow and
 * the second test user. digitaEndereco drives the cascade the way a user does: the CEP fills the
 * city, the bairro is picked from its drop-down, the street is typed, and the number field becomes
 * enabled with suggestions. verifica then taps Verificar until a result dialog shows, and the
 * tests read that dialog to check a reservation, the building path with block and apartment, or
 * the warning offer. Further tests cover the threads the geocoder lookups run on, errors with the
 * backend down, leaving the bus, and a single-bairro CEP.
 */
package br.net.valletor.app.sejaloga.endereco;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import br.net.valletor.app.MyRxBus;
import br.net.valletor.app.Testes;
import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.sejaloga.CoberturaJobsTest;
import br.net.valletor.app.sejaloga.planos.PlanosDisponiveisActivity;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.subjects.Subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3 of the sales flow: coverage by address, the CEP → bairro → street → number (→ block → apartment) cascade. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoberturaJobsTest.GeocoderDeTeste.class)
public class EnderecoJobsTest extends Testes {
    /**
     * Screen under test, replaced by each digitaEndereco call.
     */
    VerificacaoEnderecoActivity a;

    @Before
    public void setUp() {
        entraComConexoes("bruno@exemplo.test", "senha456");
    }

    /** Types the CEP, then the bairro and street as the user does, leaving the number field focused. */
    void digitaEndereco(String cep, String bairro, String rua) throws Exception {
        a = Robolectric.setupActivity(VerificacaoEnderecoActivity.class);
        a.editTextCep.setText(cep);
        // Each wait holds until the field that the previous step fills or enables is ready, so no
        // step runs ahead of the lookups.
        espera(() -> a.mEditCidade.length() > 0);
        // null skips the pick, for a CEP whose bairro the screen fills itself.
        if (bairro != null) escolhe(a.autoCompleteBairro, bairro);
        espera(() -> a.autoCompleteLogradouro.isEnabled());
        a.autoCompleteLogradouro.setText(rua);
        espera(() -> a.autoCompleteNumero.isEnabled() && a.autoCompleteNumero.getAdapter() != null);
    }

    /** Types the name and taps it in the field's drop-down list. */
    static void escolhe(AutoCompleteTextView campo, String nome) {
        campo.setText(nome);
        // A separate ListView carries the field's adapter, so the listener gets the same parent
        // and positions that a real drop-down tap would give.
        ListView lista = new ListView(campo.getContext());
        lista.setAdapter(campo.getAdapter());
        // Every item equal to the name is clicked, with its index passed as both position and id.
        for (int i = 0; i < lista.getAdapter().getCount(); i++)
            if (lista.getAdapter().getItem(i).toString().equals(nome))
                campo.getOnItemClickListener().onItemClick(lista, null, i, i);
    }

    /** Taps Verificar until a dialog other than the progress one shows. */
    Dialog verifica() throws Exception {
        final Dialog antes = ShadowDialog.getLatestDialog();
        // Runs up to 100 rounds of about 50 ms and stops once the latest dialog is new, showing
        // and not a progress dialog; it clicks only while the button is enabled, so a check
        // already running is not sent again.
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == antes || !ShadowDialog.getLatestDialog().isShowing()
                || ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog); i++) {
            if (a.btnVerificar.isEnabled()) a.btnVerificar.performClick();
            espera(() -> true);
            Thread.sleep(50);
        }
        // If no such dialog appears within the 100 rounds, whatever dialog is latest is returned
        // and the caller's assertion fails on it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void casaComPortaLivreReservaELevaAosPlanos() throws Exception {
        digitaEndereco("38400100", "Centro", "Rua das Acácias");
        assertEquals("Uberlândia - MG", a.mEditCidade.getText().toString());
        a.autoCompleteNumero.setText("120");
        Dialog d = verifica();
        // House number 120 on this street has two free ports in CC 0101.
        assertEquals("Temos 2 porta(s) disponível(is) no seu endereço!", ((TextView) d.findViewById(R.id.text_quantidade)).getText().toString());
        d.findViewById(R.id.button_reservar).performClick();
        assertEquals(PlanosDisponiveisActivity.class.getName(), proximaTela());
        assertEquals("CC 0101", SharedPreferenceHelper.getUser(a).getCaixa());
        assertEquals("120", SharedPreferenceHelper.getUser(a).getNumero());
        assertEquals("Uberlândia", SharedPreferenceHelper.getUser(a).getCidade());
    }

    @Test
    public void predioPedeBlocoEApartamento_outraTentativaUsaONumeroDaRua() throws Exception {
        digitaEndereco("38400100", "Centro", "Rua das Acácias");
        a.autoCompleteNumero.setText("300");
        // Number 300 is a building: checking moves focus to the apartment field and shows the
        // block selector with two blocks.
        a.btnVerificar.performClick();
        espera(() -> a.mEditNumero.hasFocus());
        assertEquals(View.VISIBLE, a.visiblidadeBloco.getVisibility());
        assertEquals(2, a.spinnerBloco.getAdapter().getCount());
        // Choosing the second block reloads its apartments, whose first entry becomes 201.
        a.spinnerBloco.setSelection(1);
        espera(() -> "201".equals(a.ruasLogradouro.get(0).getApartamento()));
        a.mEditNumero.setText("201");
        // Apartment 201 in that block has no availability.
        assertEquals(a.getString(R.string.sales_sem_disponibilidade_texto),
                ((TextView) verifica().findViewById(R.id.text_sem_disponibilidade)).getText().toString());
        a.spinnerBloco.setSelection(0);
        // Back in the first block, whose list starts at 101, apartment 102 reserves and stores
        // block A with the apartment.
        espera(() -> !a.ruasLogradouro.isEmpty() && "101".equals(a.ruasLogradouro.get(0).getApartamento()));
        a.mEditNumero.setText("102");
        verifica().findViewById(R.id.button_reservar).performClick();
        assertEquals("A", SharedPreferenceHelper.getUser(a).getBloco());
        assertEquals("102", SharedPreferenceHelper.getUser(a).getNumeroApartamento());
        assertEquals("CC 0101", SharedPreferenceHelper.getUser(a).getCaixa());
        // a house on the same street after the building
        a.autoCompleteNumero.setText("120");
        // Checking a house number afterwards must clear the stored block, so building data does
        // not carry over to the next address.
        assertEquals("Temos 2 porta(s) disponível(is) no seu endereço!", ((TextView) verifica().findViewById(R.id.text_quantidade)).getText().toString());
        assertEquals(null, SharedPreferenceHelper.getUser(a).getBloco());
    }

    @Test
    public void semPortaOuNumeroDesconhecidoOfereceAvisarComONumeroDaRua() throws Exception {
        digitaEndereco("38400100", "Fundinho", "Rua Tiradentes");
        // An unknown number still offers the warning, with an address text built from the CEP,
        // city, bairro, street and number.
        a.autoCompleteNumero.setText("15");
        Dialog d = verifica();
        assertEquals("CEP: 38400-100\nCidade: Uberlândia - MG\nBairro: Fundinho\nLogradouro: Rua Tiradentes\nNumero: 15",
                ((TextView) d.findViewById(R.id.text_endereco)).getText().toString());

        digitaEndereco("38400100", "Centro", "Rua das Acácias");
        // Number 999 gets the address-specific unavailability text, and the address text ends with
        // the typed number.
        a.autoCompleteNumero.setText("999");
        d = verifica();
        assertEquals(a.getString(R.string.sales_sem_disponibilidade_endereco), ((TextView) d.findViewById(R.id.text_sem_disponibilidade)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.text_endereco)).getText().toString().endsWith("\nLogradouro: Rua das Acácias\nNumero: 999"));
    }

    @Test
    public void mapaProntoECepAchado_buscamOLugarForaDaThreadPrincipal() throws Exception {
        // The list is static, so records left by other tests are cleared first.
        CoberturaJobsTest.GeocoderDeTeste.buscasNaThreadPrincipal.clear();
        a = Robolectric.setupActivity(VerificacaoEnderecoActivity.class);
        a.editTextCep.setText("38400100");
        // The map is read by reflection to check its camera.
        final GoogleMap mapa = ReflectionHelpers.getField(a, "mMap");
        // Two name lookups must happen and the camera must settle at zoom 14, and both lookups
        // must report off the main thread.
        espera(() -> CoberturaJobsTest.GeocoderDeTeste.buscasNaThreadPrincipal.size() == 2 && mapa.getCameraPosition().zoom == 14f);
        assertEquals("[false, false]", CoberturaJobsTest.GeocoderDeTeste.buscasNaThreadPrincipal.toString());
    }

    @Test
    public void cepSemResposta_oAguardeFechaEOErroAparece() throws Exception {
        a = Robolectric.setupActivity(VerificacaoEnderecoActivity.class);
        // The backend is stopped after the screen opens, so the CEP lookup fails; the wait dialog
        // must close and a toast must appear.
        backend.shutdown();
        a.editTextCep.setText("38400100");
        espera(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void telaFechadaDeixaOBarramento() {
        // Resets the bus singleton so observers left by earlier tests do not count.
        ReflectionHelpers.setStaticField(MyRxBus.class, "instance", null);
        Robolectric.buildActivity(VerificacaoEnderecoActivity.class).setup().destroy();
        // A destroyed screen must leave no subscriber on the fresh bus.
        assertFalse(((Subject<?, ?>) MyRxBus.getInstance().getEvents()).hasObservers());
    }

    @Test
    public void cepDeUmSoBairroJaOPreencheEPassaARua() throws Exception {
        // This CEP has a single bairro, which the screen fills and locks, so only the street is
        // typed.
        digitaEndereco("38400300", null, "Avenida Brasil");
        assertEquals("Martins", a.autoCompleteBairro.getText().toString());
        assertFalse(a.autoCompleteBairro.isEnabled());
    }
}
