/*
 * Fetches the plans available for a city from the backend using RxJava. The request runs on the io
 * scheduler and its result is delivered on the Android main thread, so callback implementations
 * can update views directly.
 */
package br.net.valletor.app.sejaloga.planos;

import br.net.valletor.app.models.Plano;
import br.net.valletor.app.services.LogaServices;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanosDisponiveis {
    public static void planosDisponiveis(String token, String cidade, final PlanosDisponiveisCallback planosDisponiveisCallback) {
        LogaServices.Factory.create().getPlanos(token, cidade).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Plano>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the callback only as the throwable's message, which can be
                        // null.
                        planosDisponiveisCallback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(List<Plano> planos) {
                        planosDisponiveisCallback.sucesso(planos);
                    }
                });
    }

    interface PlanosDisponiveisCallback {
        void sucesso(List<Plano> planos);
        void falha(String msg);
    }
}
