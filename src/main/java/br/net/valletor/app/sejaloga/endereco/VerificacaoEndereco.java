package br.net.valletor.app.sejaloga.endereco;

import br.net.valletor.app.models.endereco.DetalhesEndereco;
import br.net.valletor.app.models.endereco.Disponibilidade;
import br.net.valletor.app.models.endereco.Endereco;
import br.net.valletor.app.models.endereco.detelhesBlocosLogradouro;
import br.net.valletor.app.services.LogaServices;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static helpers for the address cascade of the coverage check (CEP, bairro, street, number,
 * bloco, apartment) and a caixa's free ports. Each answer goes to sucesso on the main thread;
 * falha gets only the transport or parse error message.
 */
public class VerificacaoEndereco {

    public static void verificarDisponibilidade(String cep, final CallbackVericacaoEndereco callback) {
        enviar(LogaServices.Factory.create().getAddressesByCep(cep), new Subscriber<Endereco>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.falha(e.getMessage());
            }

            @Override
            public void onNext(Endereco endereco) {
                callback.sucesso(endereco);
            }
        });
    }

    public static void BuscarLogradouros(String cep, int codBairro, final CallbackVericacaoLogradouros callback) {
        enviar(LogaServices.Factory.create().getLogradourosByCepBairro(cep, codBairro), new Subscriber<Endereco>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.falha(e.getMessage());
            }

            @Override
            public void onNext(Endereco endereco) {
                callback.sucesso(endereco);
            }
        });
    }

    public static void BuscarRuasLogradouro(int codLogradouro, final CallbackDetalhesBlocos callback) {
        enviar(LogaServices.Factory.create().getAdressByLogradouro(codLogradouro), detalhes(callback));
    }

    public static void getBlocosByLogradouro(int codLogradouro, String numero, final CallbackDetalhesBlocos callback) {
        enviar(LogaServices.Factory.create().getBlocosByLogradouro(codLogradouro, numero), detalhes(callback));
    }

    /**
     * The token is not part of this request.
     */
    public static void getApartamentosByBlocos(int codLogradouro, String numero, String bloco, String token,
                                               final CallbackVericacaoDetalheEndereco callback) {
        enviar(LogaServices.Factory.create().getApartamentosByBlocos(codLogradouro, numero, bloco), new Subscriber<List<DetalhesEndereco>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.falha(e.getMessage());
            }

            @Override
            public void onNext(List<DetalhesEndereco> detalhesEnderecos) {
                callback.sucesso(detalhesEnderecos);
            }
        });
    }

    public static void Disponibilidade(String caixa, final CallbackVericacaoDisponibilidade callback) {
        enviar(LogaServices.Factory.create().getDisponibilidadeByLogradouro(caixa), new Subscriber<Disponibilidade>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.falha(e.getMessage());
            }

            @Override
            public void onNext(Disponibilidade disponibilidade) {
                callback.sucesso(disponibilidade);
            }
        });
    }

    private static Subscriber<detelhesBlocosLogradouro> detalhes(final CallbackDetalhesBlocos callback) {
        return new Subscriber<detelhesBlocosLogradouro>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.falha(e.getMessage());
            }

            @Override
            public void onNext(detelhesBlocosLogradouro detalhes) {
                callback.sucesso(detalhes);
            }
        };
    }

    private static <T> void enviar(Observable<T> observable, Subscriber<T> subscriber) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public interface CallbackVericacaoEndereco {
        void sucesso(Endereco endereco);
        void falha(String msg);
    }

    public interface CallbackVericacaoLogradouros {
        void sucesso(Endereco endereco);
        void falha(String msg);
    }

    public interface CallbackDetalhesBlocos {
        void sucesso(detelhesBlocosLogradouro detalhesEndereco);
        void falha(String msg);
    }

    public interface CallbackVericacaoDetalheEndereco {
        void sucesso(List<DetalhesEndereco> endereco);
        void falha(String msg);
    }

    public interface CallbackVericacaoDisponibilidade {
        void sucesso(Disponibilidade disponibilidade);
        void falha(String msg);
    }
}
