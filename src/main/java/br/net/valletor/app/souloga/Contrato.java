/*
 * Asks the backend whether the account behind a token has a contract, and passes either the single
 * response or the error message to a callback the caller supplies. The request runs on RxJava's io
 * scheduler and both callback methods are delivered on the Android main thread, so implementations
 * can update views directly.
 */
package br.net.valletor.app.souloga;

import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.LogaServices;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Contrato {
    public static void ChecaContrato(String token, final CallbackChecaContrato callbackChecaContrato){
        LogaServices logaServices = LogaServices.Factory.create();
        Observable<UserResponse> checaContrato = logaServices.checaContrato(token);
        checaContrato
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        callbackChecaContrato.sucesso(userResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the Throwable's message is passed on, and getMessage can return
                        // null. onCompleted does nothing, so a stream that completes without
                        // emitting calls neither callback.
                        callbackChecaContrato.falha(e.getMessage());
                    }
                });
    }

    public interface CallbackChecaContrato {
        public void sucesso(UserResponse userResponse);
        public void falha(String msg);
    }

}
