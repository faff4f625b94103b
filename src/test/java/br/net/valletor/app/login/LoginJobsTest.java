/*
 * Drives the login flows end to end under Robolectric: the first-run tutorial, automatic entry
 * with a stored session, e-mail login through AuthenticActivity's step checklist, Facebook login
 * through AuthenticSocialActivity, password reset and push handling. The helpers build on each
 * other: telaDeLogin starts the launcher and consumes its tutorial intent, entra types the
 * credentials and taps Entrar, and abre takes the next started intent and builds that screen from
 * it. Each started-activity queue is consumed as it is read, so the checks must follow the order
 * in which screens are started. Screens built by abre stay in the static abertas list until
 * tearDown destroys them.
 */
package br.net.valletor.app.login;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.ixnorio.tutoriallib.materialhelptutorial.TutorialItem;
import br.com.ixnorio.tutoriallib.materialhelptutorial.tutorial.TutorialActivity;
import br.net.valletor.app.Testes;
import br.net.valletor.app.MyFirebaseInstanceIDService;
import br.net.valletor.app.MyFirebaseMessagingService;
import br.net.valletor.app.R;
import br.net.valletor.app.esqueciminhasenha.EsqueciMinhaSenhaActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.services.LogaServices;

import com.facebook.login.LoginManager;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends Testes {

    @Before
    public void setUp() {
        // Grants fine location before each test, so any permission check in the screens finds it
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // The list is static and shared by every test in the class, so it is emptied after the
        // screens are destroyed; otherwise the next test would destroy them a second time.
        for (ActivityController<?> tela : abertas) tela.destroy();
        abertas.clear();
    }

    /** Screens opened by abre, destroyed after each test so none stays subscribed to the bus. */
    static final List<ActivityController<?>> abertas = new ArrayList<>();

    public static <A extends Activity> A abre(Activity de, Class<A> tipo) {
        // getNextStartedActivity removes the intent from the queue, so a second call gets the
        // screen started after it. If no screen was started, this returns null and the next line
        // fails.
        Intent i = shadowOf(de).getNextStartedActivity();
        assertEquals(tipo.getName(), i.getComponent().getClassName());
        // The screen is built from the intent that started it, so its extras reach it, and setup()
        // runs the lifecycle through resume.
        ActivityController<A> tela = Robolectric.buildActivity(tipo, i).setup();
        abertas.add(tela);
        return tela.get();
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals texto exactly,
     * including buttons, since Button extends TextView. Every match is clicked, not only the first
     * one.
     */
    static void clica(View v, String texto) {
        if (v instanceof TextView && texto.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clica(((ViewGroup) v).getChildAt(i), texto);
        }
    }

    /** The launcher on a fresh install, its tutorial intent taken. */
    static LoginActivity telaDeLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The tutorial intent is taken here, so the caller's next check of the started screen sees
        // only what login does after it.
        assertEquals(TutorialActivity.class.getName(), proximaTela());
        return login;
    }

    /** The login screen with the e-mail and password typed and "Entrar" tapped. */
    static LoginActivity entra(String email, String senha) {
        LoginActivity login = telaDeLogin();
        digita(login, R.id.input_layout_user, email);
        digita(login, R.id.input_layout_senha, senha);
        // Callers then open the AuthenticActivity this tap starts, using abre.
        login.findViewById(R.id.button_logar).performClick();
        return login;
    }

    @Test
    public void primeiroInicio_mostraOTutorialEVoltaAoLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(login.findViewById(R.id.input_layout_user).isShown());

        // Read with shadowOf rather than through telaDeLogin, so that the items extra can be
        // inspected before the tutorial is built from the same intent.
        Intent tutorial = shadowOf(login).getNextStartedActivity();
        ArrayList<TutorialItem> itens = tutorial.getParcelableArrayListExtra("tutorial_items");
        assertEquals(3, itens.size());
        assertEquals(login.getString(R.string.titulo_tutorial_3), itens.get(2).getTitle());

        TutorialActivity t = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        // Pages 1 and 2 are left with "Próximo" and page 3 with "Concluir". For example, at pagina
        // 3 the ternary gives "Concluir", after which the tutorial finishes while the login screen
        // stays open.
        for (int pagina = 1; pagina <= 3; pagina++) {
            assertFalse(t.isFinishing());
            assertTrue(textos(t.getWindow().getDecorView()).contains(itens.get(pagina - 1).getTitle()));
            clica(t.getWindow().getDecorView(), pagina < 3 ? "Próximo" : "Concluir");
        }
        assertTrue(t.isFinishing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void usuarioJaLogado_vaiDiretoParaAHome_eQuemSaiuFicaNoLogin() {
        Usuario u = new Usuario();
        // A stored user whose authentic equals loginAccess, together with a token, makes login
        // open the home screen and finish itself.
        u.setAuthentic(AuthenticActivity.loginAccess);
        SharedPreferenceHelper.setUser(u, RuntimeEnvironment.getApplication());
        SharedPreferenceHelper.setToken("t", RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), proximaTela());
        assertTrue(login.isFinishing());

        // With only the token cleared, a new login screen starts nothing, not even the tutorial,
        // and stays open.
        SharedPreferenceHelper.clearToken(login);
        login = Robolectric.setupActivity(LoginActivity.class);
        assertNull(proximaTela());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginPorEmail_checklistInteiroAteAHome() throws Exception {
        // the server already holds another device's push id: a fresh install must not need a stored user
        LogaServices api = LogaServices.Factory.create();
        // Logs in straight through the API and stores the push id "outro-aparelho" on the server
        // before the app logs in, so the server's value differs from this device's.
        api.updateFirebase(api.authenticate("ana@cliente.test", "senha123").toBlocking().first().getToken(),
                "outro-aparelho", "1.0", 35).toBlocking().first();
        LoginActivity login = entra("ana@cliente.test", "senha123");

        final AuthenticActivity auth = abre(login, AuthenticActivity.class);
        // The "Aviso importante!" dialog is waited for as the sign that the checklist has ended.
        espera(() -> dialogo().contains("Aviso importante!"));
        // (imgWifiInfo turns red or green by which router answers last: only 501 is manageable)
        for (ImageView img : new ImageView[]{auth.imgUserPassword, auth.imgFirebase, auth.imgCheckCpf, auth.imgContrato,
                auth.imgBuscaConexoes, auth.imgFinanceiro}) {
            // A Drawable does not override equals, so this passes only if the screen set the very
            // object held in auth.verde.
            assertEquals(auth.verde, img.getDrawable());
        }
        // After the checklist the stored user carries loginAccess, the client flag, the birth date
        // and both of Ana's connections.
        Usuario ana = SharedPreferenceHelper.getUser(auth);
        assertEquals(AuthenticActivity.loginAccess, ana.getAuthentic());
        assertTrue(ana.getClienteLoga());
        assertEquals("12/04/1985", ana.getData_nascimento());
        assertEquals(2, ana.getConexoes().getConexoes().size());

        // The negative button of the notice dialog leads to the home screen.
        toca(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), proximaTela());
    }

    @Test
    public void botaoEntrar_soComEmailValidoESenhaDeSeisOuMais() {
        LoginActivity login = telaDeLogin();
        View entrar = login.findViewById(R.id.button_logar);
        assertFalse(entrar.isEnabled());
        // "ana@cliente" has no dot after the @, so the button stays off even though the password
        // is valid.
        digita(login, R.id.input_layout_user, "ana@cliente");
        digita(login, R.id.input_layout_senha, "senha123");
        assertFalse(entrar.isEnabled());
        digita(login, R.id.input_layout_user, "ana@cliente.test");
        assertTrue(entrar.isEnabled());
        // Five characters turn the button off and six turn it on, so the minimum password length
        // is six.
        digita(login, R.id.input_layout_senha, "12345");
        assertFalse(entrar.isEnabled());
        digita(login, R.id.input_layout_senha, "123456");
        assertTrue(entrar.isEnabled());
        // Clearing the e-mail turns the button off again, so both fields are rechecked on each
        // change.
        digita(login, R.id.input_layout_user, "");
        assertFalse(entrar.isEnabled());
    }

    @Test
    public void senhaErrada_mostraAPP_LAA001_eDepoisODialogoDeErro() throws Exception {
        LoginActivity login = entra("ana@cliente.test", "errada1");
        AuthenticActivity auth = abre(login, AuthenticActivity.class);
        // The wrong password stops the first step with code APP-LAA001 and a red password icon.
        espera(() -> dialogo().contains("APP-LAA001"));
        assertEquals(auth.red, auth.imgUserPassword.getDrawable());

        // Confirming the error opens a second dialog showing the e-mail, and its Cancelar button
        // returns to LoginActivity.
        toca(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogo().contains("ana@cliente.test"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelar).performClick();
        assertEquals(LoginActivity.class.getName(), proximaTela());
    }

    @Test
    public void passoRecusadoPeloServidor_paraOChecklistComOCodigoDoPasso() throws Exception {
        LoginActivity login = entra("ana@cliente.test", "senha123");
        AuthenticActivity aberta;
        // the server is held (its dispatch is synchronized) so that the session can be spoilt after the
        // login stored it and before the contract step reads it from the preferences
        synchronized (backend) {
            aberta = abre(login, AuthenticActivity.class);
        }
        final AuthenticActivity auth = aberta;
        // Polls every 20 ms, up to 500 times (about 10 s), until the main looper has work queued,
        // meaning the login reply has been posted back.
        for (int i = 0; i < 500 && shadowOf(getMainLooper()).isIdle(); i++) Thread.sleep(20);
        synchronized (backend) {
            // The queued login callback runs while the backend is still held. The token is then
            // replaced with "sessao-vencida" before any later step can be answered.
            shadowOf(getMainLooper()).idle();
            assertEquals(auth.verde, auth.imgUserPassword.getDrawable());
            SharedPreferenceHelper.setToken("sessao-vencida", auth);
        }

        // The contract step is refused with APP-LCC004 and its icon turns red, and no further
        // screen is started, so the checklist stops there.
        espera(() -> dialogo().contains("APP-LCC004"));
        assertEquals(auth.red, auth.imgContrato.getDrawable());
        assertNull(proximaTela());
    }

    /** Taps the Facebook button and has the Facebook stand-in answer with token. */
    static AuthenticSocialActivity facebook(String token) {
        LoginActivity login = telaDeLogin();
        login.findViewById(R.id.button_facebook).performClick();
        // The button starts the Facebook login for a result, and the test checks its action is
        // LoginManager.ACTION_LOGIN.
        Intent pedido = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LoginManager.ACTION_LOGIN, pedido.getAction());
        // Returns RESULT_OK with the given token in EXTRA_ACCESS_TOKEN. Which account the server
        // knows is chosen by this token: "fb-token-ana" belongs to Ana and "fb-token-novo" is
        // unknown.
        shadowOf(login).receiveResult(pedido, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, token));
        return abre(login, AuthenticSocialActivity.class);
    }

    @Test
    public void loginPeloFacebook_identidadeConhecidaEntraNaHome() throws Exception {
        final AuthenticSocialActivity social = facebook("fb-token-ana");
        // The social type is passed to the screen as the "socialType" extra.
        assertEquals("facebook", social.getIntent().getStringExtra("socialType"));
        espera(social::isFinishing);
        assertEquals(MainActivity.class.getName(), proximaTela());
        Usuario ana = SharedPreferenceHelper.getUser(social);
        assertEquals("ana@cliente.test", ana.getEmail());
        assertTrue(ana.getClienteLoga());
        assertEquals("12/04/1985", ana.getData_nascimento());
    }

    @Test
    public void wifiInfoSemResposta_umAvisoAoFimDeTodas_eTentarDeNovoEntraNaHome() throws Exception {
        final AuthenticSocialActivity social = facebook("fb-token-novo");
        // An unknown Facebook identity leads the screen to start PedidoTelefoneActivity.
        espera(() -> PedidoTelefoneActivity.class.getName().equals(proximaTela()));
        // Gives the screen a user that holds connections, so that ConexoesInfo has routers to
        // query.
        social.user = entraComConexoes("ana@cliente.test", "senha123");
        String servidor = System.getProperty("loga.baseUrl");
        // Points the base URL at port 1 on loopback so that each Wi-Fi info request fails.
        // setProperty throws on a null value, so restoring the URL at the end requires
        // loga.baseUrl to have been set.
        System.setProperty("loga.baseUrl", "http://127.0.0.1:1/");
        social.ConexoesInfo();
        // After two failures only one dialog has been shown, so the failures are reported once at
        // the end rather than one by one.
        espera(() -> social.totalFalha == 2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The address is restored before the retry is tapped, so the retry reaches the server and
        // leads to the home screen.
        System.setProperty("loga.baseUrl", servidor);
        toca(DialogInterface.BUTTON_POSITIVE);
        espera(social::isFinishing);
        assertEquals(MainActivity.class.getName(), proximaTela());
    }

    @Test
    public void facebookDesconhecido_status7_pedeTelefonesECpfValido_eCriaAConta() throws Exception {
        final AuthenticSocialActivity social = facebook("fb-token-novo");
        espera(() -> shadowOf(social).peekNextStartedActivity() != null);
        PedidoTelefoneActivity tel = abre(social, PedidoTelefoneActivity.class);
        View continuar = tel.findViewById(R.id.button_continuar);
        digita(tel, R.id.input_layout_telefone, "34991112233");
        digita(tel, R.id.input_layout_telefone2, "3432104567");
        // CPF 39053344704 has the wrong last check digit, so Continuar stays off even with both
        // phones filled in and the terms checked.
        digita(tel, R.id.input_layout_CPF, "39053344704");
        tel.mCheckTermosTel.setChecked(true);
        assertFalse(continuar.isEnabled());
        // Under the usual CPF rule the digits 390533447 followed by 0 give a weighted sum of 259;
        // 259 mod 11 is 6, and 11 − 6 = 5, so the number ending 05 is valid. It is also shown with
        // its mask.
        digita(tel, R.id.input_layout_CPF, "39053344705");
        assertEquals("390.533.447-05", tel.mInputLayoutCpf.getEditText().getText().toString());
        assertTrue(continuar.isEnabled());

        continuar.performClick();
        // The phone screen finishes as soon as Continuar is tapped, and the social screen then
        // creates the account and opens the home screen.
        assertTrue(tel.isFinishing());
        espera(social::isFinishing);
        assertEquals(MainActivity.class.getName(), proximaTela());
        Usuario novo = SharedPreferenceHelper.getUser(social);
        assertEquals(AuthenticActivity.loginAccess, novo.getAuthentic());
        // The stored CPF may keep its mask, so only its digits are compared.
        assertEquals("39053344705", novo.getCpf().replaceAll("[^0-9]", ""));
        // The server now knows the new Facebook identity and answers it with status 1.
        assertEquals(1, LogaServices.Factory.create().authenticateSocial("facebook", "fb-token-novo").toBlocking().first().getStatus());
    }

    @Test
    public void esqueciMinhaSenha_emailConhecidoRecebeAConfirmacao_desconhecidoARecusa() throws Exception {
        LoginActivity login = telaDeLogin();
        login.findViewById(R.id.text_esqueci_minha_senha).performClick();
        EsqueciMinhaSenhaActivity tela = abre(login, EsqueciMinhaSenhaActivity.class);

        digita(tela, R.id.input_layout_email, "ninguem@exemplo.test");
        tela.findViewById(R.id.button_redefinir_senha).performClick();
        espera(() -> dialogo().contains("Ops!"));
        // The refusal text is fetched from the server for the same address, so the dialog is
        // checked against the server's own message.
        String recusa = LogaServices.Factory.create().resetPassword("ninguem@exemplo.test").toBlocking().first().getMensagem();
        assertTrue(dialogo().contains(recusa));
        toca(DialogInterface.BUTTON_POSITIVE);

        digita(tela, R.id.input_layout_email, "ana@cliente.test");
        tela.findViewById(R.id.button_redefinir_senha).performClick();
        // A known e-mail gets "Pronto!", and tapping OK closes the reset screen.
        espera(() -> dialogo().contains("Pronto!"));
        toca(DialogInterface.BUTTON_POSITIVE);
        assertTrue(tela.isFinishing());
    }

    @Test
    public void push_notificacaoAbreAHomeComOTexto_eTokenNovoChegaAoServidor() throws Exception {
        Usuario u = new Usuario();
        // The user id 1 selects the list the notification is saved into, which is read back with
        // id 1 below.
        u.setId(1);
        SharedPreferenceHelper.setUser(u, RuntimeEnvironment.getApplication());
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent().putExtra("title", "Fatura").putExtra("body", "Sua fatura chegou")).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Unwraps the notification's PendingIntent to the intent it will start, so its target and
        // extras can be checked.
        Intent abre = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), abre.getComponent().getClassName());
        assertEquals("Sua fatura chegou", abre.getStringExtra("msg"));
        assertEquals("Fatura", abre.getStringExtra("titulo"));
        assertEquals("Sua fatura chegou", SharedPreferenceHelper.getListaNotificacoes(RuntimeEnvironment.getApplication(), 1).get(0).getMensagem());

        // a refreshed token reaches a logged-in user who held no push id yet (as the server, which had none), here and on the server
        entraComContrato("ana@cliente.test", "senha123");
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // The stored user's push id must equal the token FirebaseInstanceId reports after the
        // refresh.
        final String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, SharedPreferenceHelper.getUser(RuntimeEnvironment.getApplication()).getid_firebase());
        final LogaServices api = LogaServices.Factory.create();
        // Waits until the server also returns the new push id for Ana.
        espera(() -> token.equals(api.authenticate("ana@cliente.test", "senha123").toBlocking().first().getUsuario().getid_firebase()));
    }
}
