package br.net.valletor.app.cadastro;

import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.LogaServices;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static helpers that look a CPF up among the MK persons and link the user to one of them.
 */
public class CheckCadastro {

    /**
     * Status 1: no MK person has this CPF; another status carries the person in getCadastro().
     */
    public static void CheckCPF(String cpf, final LinkaCallback linkaCallback) {
        enviar(LogaServices.Factory.create().checkCPF(cpf), linkaCallback);
    }

    /**
     * Links the user identified by token to the MK person codPessoa.
     */
    public static void LinkaCadastro(int codPessoa, String token, final LinkaCallback linkaCallback) {
        enviar(LogaServices.Factory.create().LinkaPessoa(codPessoa, token), linkaCallback);
    }

    /**
     * The request runs on the io thread and the callbacks on the main thread. Only onNext and
     * onError reach the callback. The error message may be null.
     */
    private static void enviar(Observable<UserResponse> observable, final LinkaCallback linkaCallback) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        linkaCallback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        linkaCallback.sucesso(userResponse);
                    }
                });
    }

    public interface LinkaCallback {
        void sucesso(UserResponse userResponse);
        void falha(String msg);
    }
}
