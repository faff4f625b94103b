package br.net.valletor.app.login;

import android.content.pm.PackageManager;
import android.os.Build;

import br.net.valletor.app.MyApplication;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.LogaServices;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static helpers for logging in (email or social), creating a social account and sending the
 * Firebase id. Each answer, refused ones included, goes to sucesso on the main thread; falha gets
 * only the transport or parse error message.
 */
public class Login {

    public static void logar(String email, String senha, final CallbackLogin callbackLogin) {
        enviar(LogaServices.Factory.create().authenticate(email, senha), callbackLogin);
    }

    public static void logarComSocial(String token, String socialType, final CallbackLogin callbackLogin) {
        // The service takes socialType before token, the reverse of this method's parameters.
        enviar(LogaServices.Factory.create().authenticateSocial(socialType, token), callbackLogin);
    }

    public static void criarComSocial(String token, String socialType, String telefone, String telefone2, String cpf, final CallbackLogin callbackLogin) {
        // The service takes socialType before token, the reverse of this method's parameters.
        enviar(LogaServices.Factory.create().createUserSocial(socialType, token, telefone, telefone2, cpf), callbackLogin);
    }

    /**
     * Sends the push id with the app's version name and the device's API level.
     */
    public static void updateFirebase(String token, String idFirebase, final CallbackLogin callbackLogin) {
        // Stays null, and is sent as null, if the lookup fails.
        String versao = null;
        try {
            // Relies on MyApplication.onCreate having set myInstanceApp.
            versao = MyApplication.myInstanceApp.getPackageManager()
                    .getPackageInfo(MyApplication.myInstanceApp.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        // SDK_INT is the device's API level, e.g. 23 on Android 6.0.
        enviar(LogaServices.Factory.create().updateFirebase(token, idFirebase, versao, Build.VERSION.SDK_INT), callbackLogin);
    }

    /**
     * The request runs on the io thread and the callbacks on the main thread. Completion is
     * ignored, so each answer reaches the callback once, through onNext.
     */
    private static void enviar(Observable<UserResponse> observable, final CallbackLogin callbackLogin) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage may be null.
                        callbackLogin.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        callbackLogin.sucesso(userResponse);
                    }
                });
    }

    public interface CallbackLogin {
        void sucesso(UserResponse userResponse);
        void falha(String msg);
    }
}
