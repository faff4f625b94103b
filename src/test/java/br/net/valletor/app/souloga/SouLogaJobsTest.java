/*
 * Registers a new account directly through the LogaServices API, blocking on the Rx call. It
 * stores the account's token and user in SharedPreferenceHelper before LoginSouLoga is built, then
 * types a CPF and submits. Once the screen finishes and MainActivity is the next screen, the
 * stored user must have id_mk 102, a contract and one connection. A fresh authenticate must report
 * the same id_mk, so the link is checked on the server answer as well as in local preferences.
 */
package br.net.valletor.app.souloga;

import br.net.valletor.app.Testes;
import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.services.LogaServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SouLogaJobsTest extends Testes {

    @Test
    public void souLoga_vinculaOUsuarioAoContratoDoCpfECarregaAsConexoes() throws Exception {
        LogaServices api = LogaServices.Factory.create();
        UserResponse r = api.createUser("Carla Dias", "carla@exemplo.test", "3493334455", "3432104567",
                "senha789", "senha789", "935.411.347-80").toBlocking().first();
        SharedPreferenceHelper.setToken(r.getToken(), RuntimeEnvironment.getApplication());
        SharedPreferenceHelper.setUser(r.getUsuario(), RuntimeEnvironment.getApplication());
        final LoginSouLoga tela = Robolectric.setupActivity(LoginSouLoga.class);
        // The CPF is typed as bare digits, while createUser received the dotted form of the same
        // eleven digits.
        digita(tela, R.id.input_layout_cpf_souloga, "93541134780");
        tela.findViewById(R.id.button_souloga).performClick();
        // Waits until the activity is finishing, and only then reads which screen comes next.
        espera(tela::isFinishing);
        assertEquals(MainActivity.class.getName(), proximaTela());
        Usuario carla = SharedPreferenceHelper.getUser(tela);
        assertEquals(102, carla.getId_mk());
        assertTrue(carla.getContrato());
        assertEquals(1, carla.getConexoes().getConexoes().size());
        assertEquals(102, api.authenticate("carla@exemplo.test", "senha789").toBlocking().first().getUsuario().getId_mk());
    }
}
