package br.net.valletor.app.services;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import br.net.valletor.app.Testes;
import br.net.valletor.app.login.Login;
import br.net.valletor.app.models.UserResponse;

/**
 * Waits for the helpers' callbacks, which land on the main looper.
 */
public abstract class BackendTestBase extends Testes {
    /** What the last callback handed over; a falha arrives as an AssertionError. */
    protected final AtomicReference<Object> resposta = new AtomicReference<>();

    /**
     * Wrapping the message as an AssertionError lets espera rethrow it on the test thread instead
     * of returning it as a result.
     */
    protected void falhou(String msg) {
        resposta.set(new AssertionError("falha: " + msg));
    }

    /**
     * Clears resposta after reading it, so the next wait needs a fresh answer. A wrong T fails
     * with ClassCastException at the caller, not here.
     */
    @SuppressWarnings("unchecked")
    protected <T> T espera() {
        try {
            espera(() -> resposta.get() != null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Object r = resposta.getAndSet(null);
        if (r instanceof AssertionError) throw (AssertionError) r;
        return (T) r;
    }

    /** Logs in through login.Login and returns its answer. */
    protected UserResponse logar(String email, String senha) {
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
        return espera();
    }

    /** Logs in through login.Login and returns the session token. */
    protected String entra(String email, String senha) {
        UserResponse r = logar(email, senha);
        // On a failed login, the server's message becomes the assertion text.
        assertEquals(r.getMensagem(), 1, r.getStatus());
        return r.getToken();
    }
}
