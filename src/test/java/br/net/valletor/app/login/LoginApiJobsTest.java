/*
 * Checks the backend login call: the right password returns status 1, a token and the user's name,
 * and a wrong one returns some other status with a message. The logar helper comes from
 * BackendTestBase.
 */
package br.net.valletor.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class LoginApiJobsTest extends BackendTestBase {

    @Test
    public void rightPasswordGivesTokenAndUserWrongOneIsRefused() {
        UserResponse certo = logar("ana@cliente.test", "senha123");
        assertEquals(1, certo.getStatus());
        assertNotNull(certo.getToken());
        assertEquals("Ana Souza", certo.getUsuario().getNome());

        UserResponse errado = logar("ana@cliente.test", "senha-errada");
        // Only status 1 means success, so the refusal is checked as any other status, not a
        // specific code.
        assertNotEquals(1, errado.getStatus());
        assertNotNull(errado.getMensagem());
    }
}
