/*
 * Fetches banners from the server through LogaServices and passes them to a callback supplied by
 * the caller. Each static method builds a new service, subscribes on the io scheduler so the
 * request runs off the UI thread, and observes on the Android main thread so the callbacks may
 * touch views. A result goes to sucesso and an error's message goes to falha. The two callback
 * interfaces differ only in whether they receive a plain list or a BannerResponse.
 */
package br.net.valletor.app.login;

import br.net.valletor.app.models.Banner;
import br.net.valletor.app.models.BannerResponse;
import br.net.valletor.app.services.LogaServices;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Banners {



    public interface CallbackBanner {
        void sucesso(List<Banner> banners);
        void falha(String mensagem);
    }

    public static void getBanners(String token, final CallbackBanner callbackBanner) {
        LogaServices.Factory.create()
                .getBanners(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Banner>>() {
                    // Nothing is done on completion because the result has already been delivered
                    // through onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null, so falha may receive null rather than a text.
                        callbackBanner.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(List<Banner> banners) {
                        callbackBanner.sucesso(banners);
                    }
                });
    }





    public interface CallbackBannerLocal {
        void sucesso(BannerResponse banners);
        void falha(String mensagem);
    }

    /**
     * Same flow as getBanners, but the request is filtered by the given state and city and a
     * single BannerResponse is delivered.
     */
    public static void getBannerLocalizacao(String estado, String cidade, String token, final CallbackBannerLocal callbackBanner) {
        LogaServices.Factory.create()
                .getBannerLocalizacao(estado, cidade, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackBanner.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(BannerResponse banners) {
                        callbackBanner.sucesso(banners);
                    }
                });
    }

}
