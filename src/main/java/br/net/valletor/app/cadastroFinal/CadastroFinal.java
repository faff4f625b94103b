/*
 * Wraps two REST calls made through LogaServices in RxJava pipelines: one sends the final
 * registration data (CPF, RG, birth date, postal code and address codes), the other looks up
 * addresses by postal code. Each request runs on the IO scheduler and its result comes back on the
 * Android main thread. It is then handed to a callback: sucesso gets the parsed response and falha
 * gets the error message. Neither method returns a value, so callers act only inside their
 * callback.
 */
package br.net.valletor.app.cadastroFinal;

import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.LogaServices;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CadastroFinal {

    //Função de requisitar para a API  o rest createUserMk
    public static void finalizarCadastro(String token, String cpf, String rg, String data_nascimento, String cep, int estado, int cidade,
                                         int bairro, int logradouro, String numero, String bloco, String apartamento,
                                         final CadastroFinalCallback cadastroFinalCallback) {
        //Configura os tópicos da Programação Reativa
        LogaServices.Factory.create().createUserMK(token, cpf,
                rg, data_nascimento, cep, estado, cidade, bairro, logradouro, numero, bloco, apartamento)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponse>() {
                    // Completion adds nothing, because the response has already been passed on in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text reaches the callback and the Throwable itself is
                        // dropped; getMessage may return null.
                        cadastroFinalCallback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        // Because of observeOn this runs on the main thread, so the callback may
                        // update views directly.
                        cadastroFinalCallback.sucesso(userResponse);
                    }
                });
    }

    //Função de requisitar para a API o endereço pelo CEP
    public static void getEnderecoCep(String token, String cep, final EnderecosCallback enderecoCallback) {
        //Configura os tópicos da Programação Reativa
        LogaServices.Factory.create().getEnderecoCep(cep, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Endereco>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The address lookup reports errors the same way as finalizarCadastro, as
                        // message text only.
                        enderecoCallback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(List<Endereco> endereco) {
                        // An empty list still arrives here as success, so callers must handle the
                        // case where the postal code yields no address.
                        enderecoCallback.sucesso(endereco);
                    }
                });
    }


    //interface do tópico de sucesso/falha
    interface CadastroFinalCallback {
        void sucesso(UserResponse userResponse);

        void falha(String msg);
    }

    /**
     * The address lookup has its own callback because its success value is a list of Endereco, not
     * a UserResponse.
     */
    interface EnderecosCallback {
        void sucesso(List<Endereco> enderecos);

        void falha(String msg);
    }
}
