/*
 * Wraps two LogaServices requests in RxJava: each runs on the io scheduler and delivers its result
 * on the Android main thread to the caller's callback, so callbacks may touch views. An error
 * reaches falha as the exception's message, which can be null.
 */
package br.net.valletor.app.minhaconta;

import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.endereco.MinhasFaturas;
import br.net.valletor.app.services.LogaServices;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MinhaConta {


    public static void pegaFaturas(String token, CallbackFaturas callback) {

        LogaServices.Factory.create().minhaConta(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MinhasFaturas>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.falha(e.getMessage());
            }

            @Override
            public void onNext(MinhasFaturas minhasFaturas) {
                callback.sucesso(minhasFaturas);
            }
        });
    }


    public static void segundaVia(String token, String id_fatura_mk, CallbackSegundaVia callback) {
        // Built through create(30), rather than the no-argument create used for the invoice list.
        LogaServices.Factory.create(30).segundaVia(token, id_fatura_mk).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponse>() {
            // Completion is ignored; callers learn the outcome only from sucesso or falha.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.falha(e.getMessage());
            }

            @Override
            public void onNext(UserResponse response) {
                callback.sucesso(response);
            }
        });
    }

    /**
     * Package-private, so only classes in this package can supply these callbacks.
     */
    interface CallbackFaturas {
        void sucesso(MinhasFaturas minhasFaturas);

        void falha(String msg);
    }

    interface CallbackSegundaVia {
        void sucesso(UserResponse userResponse);

        void falha(String msg);
    }

}
