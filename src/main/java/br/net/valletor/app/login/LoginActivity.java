/*
 * Login screen that offers email and password login, Facebook login, account creation and password
 * recovery. onCreate checks the location permission, sets up field validation, registers the
 * Facebook callback and then chooses a route: a stored, authenticated user with a non-empty token
 * goes straight to MainActivity, and a missing stored user gets the tutorial first. The login
 * button is enabled only while both validators have passed. Every action except password recovery
 * first checks connectivity and shows a fixed warning dialog when offline. Successful logins hand
 * off to AuthenticActivity or AuthenticSocialActivity and close this screen. A CloseActivity event
 * on the shared bus also closes it.
 */
package br.net.valletor.app.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.ixnorio.tutoriallib.materialhelptutorial.TutorialItem;
import br.com.ixnorio.tutoriallib.materialhelptutorial.tutorial.TutorialActivity;
import br.net.valletor.app.CloseActivity;
import br.net.valletor.app.MyRxBus;
import br.net.valletor.app.R;
import br.net.valletor.app.cadastro.CadastroActivity;
import br.net.valletor.app.cadastro.ConfigInputText;
import br.net.valletor.app.esqueciminhasenha.EsqueciMinhaSenhaActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.utils.PermissionUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscription;
import rx.functions.Action1;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    /**
     * Request code of the tutorial activity launched by carregarTutorial.
     */
    private final static int REQUEST_CODE = 1234;
    String token, social_type;
    Usuario user;
    AlertDialog.Builder builder;

    @BindView(R.id.input_layout_user)
    TextInputLayout mInputLayoutEmail;
    @BindView(R.id.input_layout_senha)
    TextInputLayout mInputLayoutSenha;
    @BindView(R.id.button_logar)
    Button mButtonLogar;
    @BindView(R.id.layout_button_logar)
    LinearLayout mLayoutButtonLogar;
    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    private CallbackManager mCallbackManager;

    private String[] mPermissions = new String[] {
            "public_profile", "email"};

    /**
     * The flags start false, so the login button stays disabled until each field has been
     * validated at least once.
     */
    private boolean emailFilled = false;
    private boolean senhaFilled = false;
    /**
     * Kept so that onDestroy can detach from the bus; otherwise the listener would outlive the
     * activity and call finish on it.
     */
    private Subscription mSubscriptionFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_login);

        // The SDK is initialised before the CallbackManager and LoginManager calls below use it.
        FacebookSdk.sdkInitialize(this);
        ButterKnife.bind(this);
        mCallbackManager = CallbackManager.Factory.create();

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Request code 1 is passed on to PermissionUtils, and the result is not handled in
            // this activity.
            PermissionUtils.requestPermission(this, 1, Manifest.permission.ACCESS_FINE_LOCATION, true);
        }


        builder = new AlertDialog.Builder(this);
        // The positive button has an empty listener because an AlertDialog closes itself when one
        // of its own buttons is pressed. Since the dialog cannot be cancelled, that button is the
        // only way out.
        builder.setMessage("Você não esta conectado à Internet. Conecte-se ou tente novamente mais tarde.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        // Called now so the button starts grey and disabled, since both flags are false.
        toggleButton();

        mSubscriptionFinish = MyRxBus.getInstance()
                .getEvents()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CloseActivity) {
                            finish();

                        }
                    }
                });

        // Each validator sets its flag and calls toggleButton on every branch, so the button
        // always reflects the latest check of both fields.
        ConfigInputText.config(mInputLayoutEmail.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (mInputLayoutEmail.getEditText().getText().toString().isEmpty()){
                    mInputLayoutEmail.setError("Você deve informar o seu email");
                    emailFilled = false;
                    toggleButton();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(mInputLayoutEmail.getEditText().getText().toString()).matches()){
                    mInputLayoutEmail.setError("Email no formato errado");
                    emailFilled = false;
                    toggleButton();
                } else {
                    mInputLayoutEmail.setError(null);
                    emailFilled = true;
                    toggleButton();
                }
            }
        });

        ConfigInputText.config(mInputLayoutSenha.getEditText(), new ConfigInputText.ValidadorCampo() {
            @Override
            public void validate() {
                if (mInputLayoutSenha.getEditText().getText().toString().isEmpty()){
                    mInputLayoutSenha.setError("Você deve informar a senha");
                    senhaFilled = false;
                    toggleButton();
                } else if (mInputLayoutSenha.getEditText().getText().toString().length() < 6) {
                    mInputLayoutSenha.setError("Senha deve ter no minimo 6 digitos");
                    senhaFilled = false;
                    toggleButton();
                } else {
                    mInputLayoutSenha.setError(null);
                    senhaFilled = true;
                    toggleButton();
                }
            }
        });

        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The access token is stored before loginRedeSocial runs, because that method
                // reads the field.
                token = loginResult.getAccessToken().getToken();
                loginRedeSocial("facebook");

                Log.d(TAG, "onSuccess");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: " + "cancelado");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "onError: " + error.getMessage());
            }
        });

        user = SharedPreferenceHelper.getUser(this);
        if(user != null) {
            // A stored user who is not authenticated with loginAccess, or who has an empty token,
            // stays on this screen without seeing the tutorial.
            if (user.getAuthentic() == AuthenticActivity.loginAccess && !SharedPreferenceHelper.getToken(this).isEmpty()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            carregarTutorial();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook login results reach the FacebookCallback above only by being forwarded here.
        // The tutorial's REQUEST_CODE result passes through the same call.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mSubscriptionFinish != null && !mSubscriptionFinish.isUnsubscribed()) {
            mSubscriptionFinish.unsubscribe();
        }

        super.onDestroy();
    }

    /**
     * The background of the surrounding layout changes together with the enabled state, so the
     * colour shows whether login can be pressed.
     */
    void toggleButton() {
        if (emailFilled && senhaFilled) {
            mLayoutButtonLogar.setBackgroundResource(R.drawable.bg_button_orange);
            mButtonLogar.setEnabled(true);
        } else {
            mLayoutButtonLogar.setBackgroundResource(R.drawable.bg_button_grey);
            mButtonLogar.setEnabled(false);
        }
    }

    public void carregarTutorial() {
        Intent tutorial = new Intent(this, TutorialActivity.class);
        // TutorialActivity reads the slides from the "tutorial_items" extra, so that key must
        // match it.
        tutorial.putParcelableArrayListExtra("tutorial_items", getTutorialItems(this));
        startActivityForResult(tutorial, REQUEST_CODE);
    }

    /**
     * Cria o tutorial do app
     */
    private ArrayList<TutorialItem> getTutorialItems(Context context){

        ArrayList<TutorialItem> tutorialItems = new ArrayList<>();

        //Adicionando Elementos do Slide 1
        TutorialItem tutorialItem1 = new TutorialItem(
                context.getString(R.string.titulo_tutorial_1),
                context.getString(R.string.conteudo_tutorial_1),
                R.color.fundo_tutorial,
                R.drawable.bg_tutorial_1);
        tutorialItems.add(tutorialItem1);

        //Adicionando Elementos do Slide 2
        TutorialItem tutorialItem2 = new TutorialItem(
                context.getString(R.string.titulo_tutorial_2),
                context.getString(R.string.conteudo_tutorial_2),
                R.color.fundo_tutorial,
                R.drawable.bg_tutorial_2);
        tutorialItems.add(tutorialItem2);

        //Adicionando Elementos do Slide 3
        TutorialItem tutorialItem3 = new TutorialItem(
                context.getString(R.string.titulo_tutorial_3),
                context.getString(R.string.conteudo_tutorial_3),
                R.color.fundo_tutorial,
                R.drawable.bg_tutorial_3);
        tutorialItems.add(tutorialItem3);

        return tutorialItems;

    }

    @OnClick(R.id.button_criar_conta)
    void onClickCriarConta() {
       if (!verificaConexao()){
           builder.show();

       } else {
           startActivity(new Intent(this, CadastroActivity.class));
       }

    }

    @OnClick(R.id.button_logar)
    void onClickLogar() {
        if (!verificaConexao()){
            builder.show();
        }else {
            // Email and password travel as extras, and this screen finishes so that the back
            // button cannot return to it.
            Intent auth = new Intent(this, AuthenticActivity.class);
            auth.putExtra("email", mInputLayoutEmail.getEditText().getText().toString());
            auth.putExtra("senha", mInputLayoutSenha.getEditText().getText().toString());
            startActivity(auth);
            finish();
        }
    }

    @OnClick(R.id.button_facebook)
    void onClickFacebook() {
        if (!verificaConexao()) {
            builder.show();
        }else {
            social_type = "facebook";
            // The result comes back through onActivityResult and then the FacebookCallback
            // registered in onCreate.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(mPermissions));
        }
    }

    @OnClick(R.id.text_esqueci_minha_senha)
    void onClickEsqueciMinhaSenha() {
        startActivity(new Intent(this, EsqueciMinhaSenhaActivity.class));
    }

    private void loginRedeSocial(String socialType){

        // The social token is saved to preferences before the hand-off. The next onCreate reads
        // that saved token when it decides whether to skip login.
        SharedPreferenceHelper.setToken(token, this);

        Intent auth = new Intent(this, AuthenticSocialActivity.class);
        auth.putExtra("token", token);
        auth.putExtra("socialType", socialType);
        startActivity(auth);
        finish();

    }

    /**
     * Returns true only when there is an active network that reports itself both available and
     * connected; a null active network counts as offline.
     */
    public boolean verificaConexao() {
        boolean conectado;
        ConnectivityManager conectivtyManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conectivtyManager.getActiveNetworkInfo() != null
                && conectivtyManager.getActiveNetworkInfo().isAvailable()
                && conectivtyManager.getActiveNetworkInfo().isConnected()) {
            conectado = true;
        } else {
            conectado = false;
        }
        return conectado;
    }


}
