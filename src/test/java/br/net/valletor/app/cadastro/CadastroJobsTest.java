/*
 * Fills the signup screen as a user would, using an MK person's CPF, and follows the account from
 * the create button to the main screen. After the tap, the looper is idled until the success
 * dialog shows. Then both the stored user and the server's own copy must carry MK code 102, which
 * shows the CPF was linked during signup.
 */
package br.net.valletor.app.cadastro;

import android.content.DialogInterface;
import android.view.View;

import br.net.valletor.app.Testes;
import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.services.LogaServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CadastroJobsTest extends Testes {

    @Test
    public void cadastro_criaAContaEVinculaOCpfDeUmaPessoaDoMk() throws Exception {
        CadastroActivity c = Robolectric.setupActivity(CadastroActivity.class);
        View criar = c.findViewById(R.id.button_criar_conta);
        digita(c, R.id.input_layout_nome, "Carla");
        digita(c, R.id.input_layout_cpf, "93541134780");
        digita(c, R.id.input_layout_email, "carla@exemplo.test");
        digita(c, R.id.input_layout_telefone, "34993334455");
        digita(c, R.id.input_layout_telefone2, "3432104567");
        digita(c, R.id.input_layout_senha, "senha789");
        c.mCheckTermos.setChecked(true);
        // Every field is filled and the terms are accepted, yet the button stays off with a
        // one-word name; adding the surname is the only change that turns it on.
        assertFalse(criar.isEnabled());
        digita(c, R.id.input_layout_nome, "Carla Dias");
        assertTrue(criar.isEnabled());

        criar.performClick();
        espera(() -> dialogo().contains("Usuario cadastrado com sucesso"));
        Usuario carla = SharedPreferenceHelper.getUser(c);
        assertEquals("carla@exemplo.test", carla.getEmail());
        assertEquals(102, carla.getId_mk());
        Usuario noServidor = LogaServices.Factory.create().authenticate("carla@exemplo.test", "senha789").toBlocking().first().getUsuario();
        assertEquals(102, noServidor.getId_mk());

        // Confirming the success dialog opens the main screen.
        toca(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), proximaTela());
    }
}
