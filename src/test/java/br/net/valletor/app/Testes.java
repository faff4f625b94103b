package br.net.valletor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.services.LogaServices;
import br.net.valletor.stubs.LogaBackend;
import butterknife.internal.DebouncingOnClickListener;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the job tests share: the backend replacement up for each test, a seeded user logged in as the
 * login screens store it, the Rx answers awaited on the main looper, and the screen read and tapped.
 */
public abstract class Testes {
    protected LogaBackend backend;

    @Before
    public void sobeBackend() {
        backend = LogaBackend.start();
    }

    @After
    public void derrubaBackend() {
        // Null when start threw, so a second error from shutdown does not hide the first.
        if (backend != null) backend.shutdown();
    }

    /** Answers the requests whose path holds parte with resposta, half a second late; the backend answers the rest. */
    public void respondeTarde(final String parte, final MockResponse resposta) {
        // The field "server" is read by reflection, so renaming it in LogaBackend fails only when
        // this runs. The dispatcher stays in place for the rest of the test.
        ReflectionHelpers.<MockWebServer>getField(backend, "server").setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                if (!r.getPath().contains(parte)) return backend.dispatch(r);
                // Sleeps on the server's thread, not the app's, so the app sees a slow answer.
                Thread.sleep(500);
                return resposta;
            }
        });
    }

    /** The live threads of java.util.Timer. */
    public static long timers() {
        // Counted by name: java.util.Timer names an unnamed thread "Timer-" plus a number, so
        // timers given their own name are not counted.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** Idles the main looper until pronto holds, for at most 10 s. */
    public static void espera(Callable<Boolean> pronto) throws Exception {
        // 500 rounds of 20 ms sleep make the 10 s, plus idle time. pronto is checked after each
        // idle, so work posted when a background call ends has run first.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (pronto.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer within 10 s");
    }

    /** Stores the token and user of api/authenticate and, as the login's loading screen does, the connections. */
    public static Usuario entraComConexoes(String email, String senha) {
        Context context = RuntimeEnvironment.getApplication();
        LogaServices api = LogaServices.Factory.create();
        // toBlocking().first() waits on this thread, so the user is complete and stored before any
        // screen starts.
        UserResponse r = api.authenticate(email, senha).toBlocking().first();
        Usuario user = r.getUsuario();
        user.setConexoes(api.getConexoes(r.getToken()).toBlocking().first());
        SharedPreferenceHelper.setToken(r.getToken(), context);
        SharedPreferenceHelper.setUser(user, context);
        return user;
    }

    /** Stores the token and user as the login's loading screen does (contract and, for a customer, connections). */
    public static Usuario entraComContrato(String email, String senha) {
        Context context = RuntimeEnvironment.getApplication();
        LogaServices api = LogaServices.Factory.create();
        UserResponse r = api.authenticate(email, senha).toBlocking().first();
        Usuario user = r.getUsuario();
        // Status 1 means a contract. Only then are connections fetched, and
        // setVelocidade_turbinada is true when their status is not 1.
        boolean contrato = api.checaContrato(r.getToken()).toBlocking().first().getStatus() == 1;
        user.setContrato(contrato);
        user.setClienteLoga(contrato);
        if (contrato) {
            user.setConexoes(api.getConexoes(r.getToken()).toBlocking().first());
            user.setVelocidade_turbinada(user.getConexoes().getStatus() != 1);
        }
        SharedPreferenceHelper.setToken(r.getToken(), context);
        SharedPreferenceHelper.setUser(user, context);
        return user;
    }

    /** The address that the coverage check stores for the seeded street (Rua das Acácias, CEP 38400-100, two streets in the MK). */
    public static void enderecoDaCobertura(Usuario u) {
        // The CEP is stored as digits only, without the dash.
        u.setCep("38400100");
        u.setEstadoSigla("MG");
        u.setCodestado(31);
        u.setCodcidade(3170206);
        u.setBairro("Centro");
        u.setCodbairro(11);
        u.setLogradouro("Rua das Acácias");
        u.setCodlogradouro(201);
    }

    /** Taps the view: ButterKnife lets one tap through until the next frame, which a test may never reach. */
    public static void clica(View v) {
        // Reopened before every tap, since the debounce closes after one and only a posted frame
        // would open it again.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
    }

    /** Taps the view and names the screen it opened. */
    public static String telaAbertaAoTocar(View v) {
        clica(v);
        return proximaTela();
    }

    /** The class of the next started activity (for one without a class, its action and data), or null when none is. */
    public static String proximaTela() {
        Intent i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) return null;
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
    }

    /** Every text shown under v, joined. */
    public static String textos(View v) {
        // Each text ends with a newline, so joined texts never run together.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(textos(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** The texts of the dialog on screen, or "" when none is. */
    public static String dialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing decides whether one is on screen.
        return d != null && d.isShowing() ? textos(d.getWindow().getDecorView()) : "";
    }

    /** Taps the button of the latest alert. */
    public static void toca(int botao) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(botao).performClick();
        // Runs what the button's listener posted before the test reads the screen.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The view with id must be a TextInputLayout holding an EditText, or the cast or getEditText
     * fails.
     */
    public static void digita(Activity a, int id, String texto) {
        ((TextInputLayout) a.findViewById(id)).getEditText().setText(texto);
    }

    /** Lays the list out and returns the row at position. */
    public static View linha(RecyclerView lista, int position) {
        // A RecyclerView makes no view holders until measured and laid out. Exact 1080×1920 gives
        // it a phone-size screen, and a row that does not fit has no holder, so this throws
        // NullPointerException.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 1920);
        return lista.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out and taps its row at position. */
    public static void tocaLinha(RecyclerView lista, int position) {
        linha(lista, position).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
