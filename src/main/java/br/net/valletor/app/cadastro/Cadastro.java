/*
 * Wraps two remote user calls, account creation and profile update, each built from
 * LogaServices.Factory.create(). The request runs on the RxJava io scheduler and the outcome is
 * delivered on the Android main thread, so callbacks may touch views. Each method reports only
 * through the CadastroCallback the caller passes in: sucesso receives the UserResponse from
 * onNext, and falha receives the error's message.
 */
package br.net.valletor.app.cadastro;

import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.LogaServices;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Cadastro
{
    /**
     * The password is sent twice, filling both password arguments of createUser, so the caller
     * supplies it only once. cpf is passed on exactly as the caller gives it.
     */
    public static void fazerCadastro(String name, String email, String contato, String contato2, String password, String cpf, final CadastroCallback cadastroCallback)
    {
        LogaServices.Factory.create()
            .createUser(name, email, contato, contato2, password, password, cpf)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<UserResponse>()
            {
                // Completion does nothing; the result reaches the caller only through onNext.
                @Override
                public void onCompleted()
                {

                }

                @Override
                public void onError(Throwable e)
                {
                    // getMessage() can return null, so falha may receive null instead of text.
                    cadastroCallback.falha(e.getMessage());
                }

                @Override
                public void onNext(UserResponse userResponse)
                {

                    cadastroCallback.sucesso(userResponse);
                }
            });
    }
    public static void atualizarCadastro(String token, int id, String nome, String telefone, final CadastroCallback cadastroCallback)
            {
        // atualizarDadosUsuario takes id before token, the reverse of this method's own parameter
        // order.
        LogaServices.Factory.create()
                .atualizarDadosUsuario(id, token, nome, telefone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        cadastroCallback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(UserResponse userResponse)
                    {

                        cadastroCallback.sucesso(userResponse);

                    }
                });
    }



    public interface CadastroCallback
    {
        void sucesso(UserResponse userResponse);
        void falha(String msg);
    }
}
