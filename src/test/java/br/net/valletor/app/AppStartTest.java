/*
 * Robolectric tests of app start-up against the backend replacement from BackendTestBase. One test
 * builds the launcher activity, prints the texts its window shows and renders its decor view into
 * a PNG. The other signs in through AuthenticActivity, pumps the main looper until that screen
 * starts the next one, then reads every activity the package declares and builds each with the
 * extras that extras supplies. Failures are collected instead of thrown, so one broken screen does
 * not hide the others, and each activity is torn down after use.
 */
package br.net.valletor.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.ixnorio.tutoriallib.materialhelptutorial.TutorialItem;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.login.AuthenticActivity;
import br.net.valletor.app.login.LoginActivity;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.services.BackendTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher under Robolectric against the backend replacement (the README's start
 * command prints its texts and writes target/launcher.png), and every activity of the manifest opening
 * with the extras its callers give.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends BackendTestBase {

    /**
     * Native graphics mode lets tela.draw below paint real pixels into the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherShowsTheLoginForm() throws Exception {
        // setup runs create, start, post-create, resume and visible, so the views are attached and
        // isShown can return true.
        ActivityController<LoginActivity> launcher = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = launcher.get();
        View tela = login.getWindow().getDecorView();
        // Walks the whole decor view, so the printout lists every visible text in the window, one
        // per line.
        String textos = textosMostrados(tela);
        System.out.println("Launcher " + login.getClass().getName() + " shows:\n" + textos);
        // isShown needs the view and each of its ancestors to be visible, so these also fail when
        // a container of the form is hidden.
        assertTrue(login.findViewById(R.id.input_layout_user).isShown());
        assertTrue(login.findViewById(R.id.input_layout_senha).isShown());
        assertTrue(login.findViewById(R.id.button_logar).isShown());

        // draw needs sizes from measure and layout; both use the same 480x800 as the bitmap so the
        // whole screen fits it exactly.
        tela.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tela.layout(0, 0, 480, 800);
        Bitmap png = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        tela.draw(new Canvas(png));
        // A relative path, so the file goes under target in the working directory; mkdirs creates
        // that folder when it is missing.
        File arquivo = new File("target", "launcher.png");
        arquivo.getParentFile().mkdirs();
        // try-with-resources closes the stream even when compress throws; PNG is lossless, so the
        // quality of 100 does not change the output.
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + arquivo.getAbsolutePath());
        // Tears the launcher down so that it does not keep running into later tests.
        launcher.pause().stop().destroy();
    }

    @Test
    public void everyActivityOpens() throws Exception {
        // Logged in as the seeded customer through the app's own checklist, as a user is.
        Intent credenciais = new Intent(RuntimeEnvironment.getApplication(), AuthenticActivity.class)
                .putExtra("email", "ana@cliente.test").putExtra("senha", "senha123");
        AuthenticActivity authentic = Robolectric.buildActivity(AuthenticActivity.class, credenciais).setup().get();
        // Stays null until AuthenticActivity starts some activity; if that never happens,
        // getComponent below fails the test.
        Intent proxima = null;
        // At most 1000 rounds of about 10 ms each, roughly ten seconds; the loop stops as soon as
        // an activity has been started.
        for (int i = 0; i < 1000 && proxima == null; i++) {
            // Runs the tasks posted to the main thread, which is where the results of the login's
            // background calls are delivered.
            shadowOf(getMainLooper()).idle();
            Dialog aviso = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning a dialog after it is dismissed; checking isShowing
            // keeps the button from being clicked again on later rounds.
            if (aviso instanceof AlertDialog && aviso.isShowing()) {
                // the seeded customer's overdue invoice: "later" goes on to the home screen
                ((AlertDialog) aviso).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen once.
            proxima = shadowOf(authentic).getNextStartedActivity();
            // Gives the background threads real time to answer before the next round.
            Thread.sleep(10);
        }
        assertEquals(MainActivity.class.getName(), proxima.getComponent().getClassName());
        // The stored user must carry more than one connection after login; with one or none this
        // fails.
        assertTrue(SharedPreferenceHelper.getUser(authentic).getConexoes().getConexoes().size() > 1);

        // GET_ACTIVITIES fills activities with each activity the manifest declares for the
        // package.
        ActivityInfo[] atividades = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES)
                .activities;
        // Collected so the final assertion reports every failing screen at once.
        List<String> falhas = new ArrayList<>();
        for (ActivityInfo info : atividades) {
            // setClassName with the package makes getShortClassName return a dotted name relative
            // to the package, which is what the cases of extras match.
            Intent intent = extras(new Intent().setClassName(info.packageName, info.name));
            // The address is written into the stored user before this screen is built and stays
            // there for the activities that follow in the loop.
            if (info.name.endsWith(".WebViewPagSeguro")) {
                // the payment page follows the personal data, which store the installation address
                Usuario u = SharedPreferenceHelper.getUser(authentic);
                u.setCep("38400-100");
                u.setEstadoSigla("MG");
                u.setCidade("Uberlândia");
                u.setBairro("Centro");
                u.setLogradouro("Rua A");
                u.setNumero("120");
                SharedPreferenceHelper.setUser(u, authentic);
            }
            // Catching Throwable also records errors such as a missing class or a failed assertion
            // inside a screen, and the loop goes on.
            try {
                // asSubclass throws ClassCastException if a declared name is not an Activity; that
                // too ends up in falhas.
                ActivityController<?> tela = Robolectric.buildActivity(
                        Class.forName(info.name).asSubclass(android.app.Activity.class), intent).setup();
                // Runs what the activity posted while starting, so errors from those tasks surface
                // inside this try.
                shadowOf(getMainLooper()).idle();
                // closed again, so that no screen's timer runs on into later tests
                tela.pause().stop().destroy();
            } catch (Throwable e) {
                falhas.add(info.name + ": " + e);
            }
        }
        // The list of failures, each a class name and its throwable, is the assertion message.
        assertTrue(falhas.toString(), falhas.isEmpty());
        // A floor on the count, so the loop cannot pass by visiting only a handful of screens.
        assertTrue(atividades.length > 40);
    }

    /** The extras each screen's callers put. */
    private static Intent extras(Intent intent) {
        // Screens not listed get the intent unchanged; the tutorial is matched by the suffix of
        // its full name instead, so it is found in whatever package it is declared.
        switch (intent.getComponent().getShortClassName()) {
            case ".login.AuthenticActivity":
                return intent.putExtra("email", "ana@cliente.test").putExtra("senha", "senha123");
            case ".login.AuthenticSocialActivity":
                return intent.putExtra("token", "fb-token-ana").putExtra("socialType", "facebook");
            case ".SuporteCliente.SuporteDetalheActivity":
                return intent.putExtra("id", "7001");
            case ".Notificacoes.NotificacaoDetalheActivity":
                return intent.putExtra("id", "1").putExtra("title", "Aviso").putExtra("text", "Texto")
                        .putExtra("data", "2026-12-01").putExtra("action", "");
            case ".SuporteCliente.ProblemaTecnico2Activity":
                return intent.putExtra("temperatura", "Normal").putExtra("tensao", "Alta")
                        .putExtra("p_recebida", "Normal").putExtra("p_transmissao", "Normal")
                        .putExtra("c_transmissao", "--");
            // Both screens take the same connection index as a string.
            case ".SuporteCliente.CheckProblemaTecnicoActivity":
            case ".minhaRede.MinhaRedeActivity":
                return intent.putExtra("rede", "0");
            case ".minhaconta.WebViewPDF":
                return intent.putExtra("url", "http://127.0.0.1/fatura.pdf");
            default:
                if (intent.getComponent().getClassName().endsWith(".TutorialActivity")) {
                    // A single tutorial item is enough for the screen to have a page to show.
                    ArrayList<TutorialItem> itens = new ArrayList<>();
                    itens.add(new TutorialItem("Um", "Texto", R.color.fundo_tutorial, R.drawable.bg_tutorial_1));
                    return intent.putParcelableArrayListExtra("tutorial_items", itens);
                }
                return intent;
        }
    }

    /**
     * Builds one line per visible text, depth first in child order; views that are neither
     * TextViews nor ViewGroups add nothing.
     */
    private static String textosMostrados(View v) {
        // A TextInputLayout with a hint is reported as that hint alone and its children are not
        // visited, so the field inside is not printed again.
        if (v instanceof TextInputLayout && ((TextInputLayout) v).getHint() != null) {
            return "[" + ((TextInputLayout) v).getHint() + "]\n";
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // A shown TextView gives its text, or its hint in brackets when the text is empty; for
            // example empty text with hint "Email" gives "[Email]", and a view with neither gives
            // "".
            return v.isShown() && t.length() + (t.getHint() == null ? 0 : t.getHint().length()) > 0
                    ? (t.length() > 0 ? t.getText() : "[" + t.getHint() + "]") + "\n" : "";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Concatenates the children's results, so buttons and labels nested at any depth
            // appear.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(textosMostrados(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }
}
