/*
 * Robolectric tests for the account screens, run after entraComConexoes with a user's email and
 * password. Two tests open MinhaContaActivity, wait for its progress view to go away, and then
 * check the plan, address and invoice list it shows. The first also follows an invoice tap through
 * a dialog to the PDF viewer. The third test drives EditarContaActivity: the phone field masks
 * digits as they are typed, the button is enabled only for a full number, and the saved number is
 * read back both from shared preferences and by authenticating again.
 */
package br.net.valletor.app.minhaconta;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import br.net.valletor.app.Testes;
import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.services.LogaServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MinhaContaJobsTest extends Testes {

    /**
     * Blocks until the progress view is GONE, so every field is read only after loading has
     * finished.
     */
    MinhaContaActivity abreMinhaConta() throws Exception {
        final MinhaContaActivity a = Robolectric.setupActivity(MinhaContaActivity.class);
        espera(() -> a.progress.getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void minhaContaMostraPlanoEnderecoEFaturas_eSegundaViaAbreOPdf() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        final MinhaContaActivity a = abreMinhaConta();
        assertEquals("100", a.velocidade.getText().toString());
        assertEquals("07/03/2024", a.dataAdesao.getText().toString());
        assertEquals("Rua das Acácias, 120 - Centro", a.endereco.getText().toString());
        assertEquals("Uberlândia - MG", a.cidadeEstado.getText().toString());
        assertEquals(2, a.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, a.placeHolderConta.getVisibility());

        // Taps the first invoice row; the dialog it opens holds the choose button that asks for
        // the second copy.
        tocaLinha(a.mRecyclerView, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_escolher).performClick();
        // The PDF screen starts asynchronously, so the started-activity queue is polled before the
        // intent is taken from it.
        espera(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewPDF.class.getName(), pdf.getComponent().getClassName());
        String url = pdf.getStringExtra("url");
        assertTrue(url, url.contains("9001"));

        // The viewer's last loaded url must end in "url=" followed by the intent's url, so the PDF
        // address is passed on inside another page's query.
        WebViewPDF tela = Robolectric.buildActivity(WebViewPDF.class, pdf).setup().get();
        assertTrue(shadowOf(tela.webViewPDF).getLastLoadedUrl().endsWith("url=" + url));
    }

    @Test
    public void semPlanoNaRespostaEscondeOProgresso() throws Exception {
        // This user's response has no plan, so the address shows the fallback text; reaching the
        // assertion also proves abreMinhaConta saw the progress view hidden.
        entraComConexoes("bruno@exemplo.test", "senha456");
        MinhaContaActivity a = abreMinhaConta();
        assertEquals("Não encontrado", a.endereco.getText().toString());
    }

    @Test
    public void editarContaSalvaOTelefoneERecusaUmCurto() throws Exception {
        entraComConexoes("ana@cliente.test", "senha123");
        final EditarContaActivity a = Robolectric.setupActivity(EditarContaActivity.class);
        EditText telefone = a.mInputLayoutTelefone.getEditText();

        // Eight digits are too short, so the button stays disabled.
        telefone.setText("(34) 3333");
        assertFalse(a.mButtonVerificarConta.isEnabled());

        // Ten raw digits are masked by the field itself into (34) 3333-4444, which enables the
        // button.
        telefone.setText("3433334444");
        assertEquals("(34) 3333-4444", telefone.getText().toString());
        assertTrue(a.mButtonVerificarConta.isEnabled());
        a.mButtonVerificarConta.performClick();
        espera(() -> shadowOf(a).peekNextStartedActivity() != null);

        assertEquals(MinhaContaActivity.class.getName(), proximaTela());
        assertTrue(a.isFinishing());
        assertEquals("(34) 3333-4444", SharedPreferenceHelper.getUser(a).getTelefone());
        // Authenticating again shows the backend stored the number; non-digits are stripped so the
        // check holds whatever mask the server keeps.
        assertEquals("3433334444", LogaServices.Factory.create().authenticate("ana@cliente.test", "senha123")
                .toBlocking().first().getUsuario().getTelefone().replaceAll("[^0-9]", ""));
    }
}
