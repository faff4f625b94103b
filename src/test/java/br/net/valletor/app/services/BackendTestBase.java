package br.net.valletor.app.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;

import br.net.valletor.app.login.Login;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.stubs.LogaBackend;

/**
 * Starts the backend replacement for each test and waits for the helpers' callbacks, which land on
 * the main looper.
 */
public abstract class BackendTestBase {
    protected LogaBackend backend;
    /** What the last callback handed over; a falha arrives as an AssertionError. */
    protected final AtomicReference<Object> resposta = new AtomicReference<>();

    @Before
    public void sobeBackend() {
        backend = LogaBackend.start();
    }

    @After
    public void derrubaBackend() {
        backend.shutdown();
    }

    protected void falhou(String msg) {
        resposta.set(new AssertionError("falha: " + msg));
    }

    @SuppressWarnings("unchecked")
    protected <T> T espera() {
        for (int i = 0; i < 1000 && resposta.get() == null; i++) {
            shadowOf(getMainLooper()).idle();
            if (resposta.get() == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        Object r = resposta.getAndSet(null);
        assertNotNull("no answer from the backend", r);
        if (r instanceof AssertionError) throw (AssertionError) r;
        return (T) r;
    }

    /** Logs in through login.Login and returns the session token. */
    protected String entra(String email, String senha) {
        Login.logar(email, senha, new Login.CallbackLogin() {
            @Override
            public void sucesso(UserResponse userResponse) {
                resposta.set(userResponse);
            }

            @Override
            public void falha(String msg) {
                falhou(msg);
            }
        });
        UserResponse r = espera();
        assertEquals(r.getMensagem(), 1, r.getStatus());
        return r.getToken();
    }
}
