package br.net.valletor.app.minhaconta;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.services.LogaServices;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the account area's job tests: log a seeded user in as the login screens store it,
 * and let the Rx answers land on the main looper.
 */
public class ContaTestes {

    /** Stores the token and user of api/authenticate and, as the login's loading screen does, the connections. */
    public static Usuario entra(String email, String senha) {
        Context context = RuntimeEnvironment.getApplication();
        LogaServices api = LogaServices.Factory.create();
        UserResponse r = api.authenticate(email, senha).toBlocking().first();
        Usuario user = r.getUsuario();
        user.setConexoes(api.getConexoes(r.getToken()).toBlocking().first());
        SharedPreferenceHelper.setToken(r.getToken(), context);
        SharedPreferenceHelper.setUser(user, context);
        return user;
    }

    public static void espera(Callable<Boolean> pronto) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (pronto.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer within 10 s");
    }

    /** Lays the list out and taps its row at position. */
    public static void tocaLinha(RecyclerView lista, int position) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 1920);
        lista.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
