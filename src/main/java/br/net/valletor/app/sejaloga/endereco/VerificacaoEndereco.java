/*
 * Each public method builds a new LogaServices client, asks for one step of the cascade and hands
 * the Observable to enviar, the only place that subscribes. The typed callback interfaces fix the
 * answer type of each step. Endereco is the answer for the CEP and bairro lookups,
 * detelhesBlocosLogradouro for numbers and blocos, a list of DetalhesEndereco for apartments and
 * Disponibilidade for ports. Callbacks run on the main thread, so they may update views directly.
 */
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

    /**
     * First step of the cascade: the whole CEP answer reaches the callback as an Endereco.
     */
    public static void verificarDisponibilidade(String cep, final CallbackVericacaoEndereco callback) {
        enviar(LogaServices.Factory.create().getAddressesByCep(cep), callback);
    }

    /**
     * Sends both the CEP and the bairro code; the answer is parsed as Endereco too, so one model
     * serves both steps.
     */
    public static void BuscarLogradouros(String cep, int codBairro, final CallbackVericacaoLogradouros callback) {
        enviar(LogaServices.Factory.create().getLogradourosByCepBairro(cep, codBairro), callback);
    }

    /**
     * Shares its answer type with getBlocosByLogradouro; after this call the list to read is
     * getNumeros.
     */
    public static void BuscarRuasLogradouro(int codLogradouro, final CallbackDetalhesBlocos callback) {
        enviar(LogaServices.Factory.create().getAdressByLogradouro(codLogradouro), callback);
    }

    /**
     * numero is a String, as taken from the numeros list; the parts of the answer to read are
     * blocos and dados.
     */
    public static void getBlocosByLogradouro(int codLogradouro, String numero, final CallbackDetalhesBlocos callback) {
        enviar(LogaServices.Factory.create().getBlocosByLogradouro(codLogradouro, numero), callback);
    }

    /**
     * The token is not part of this request.
     */
    public static void getApartamentosByBlocos(int codLogradouro, String numero, String bloco, String token,
                                               final CallbackVericacaoDetalheEndereco callback) {
        // This step needs all three keys from the earlier steps: the logradouro code, the number
        // and the bloco.
        enviar(LogaServices.Factory.create().getApartamentosByBlocos(codLogradouro, numero, bloco), callback);
    }

    /**
     * caixa is passed as is to the ports lookup, and the result arrives as a Disponibilidade.
     */
    public static void Disponibilidade(String caixa, final CallbackVericacaoDisponibilidade callback) {
        enviar(LogaServices.Factory.create().getDisponibilidadeByLogradouro(caixa), callback);
    }

    /**
     * Generic so that one subscriber serves every step: T ties the Observable's item type to the
     * callback's type, so a wrong pairing fails at compile time. The subscription is not kept, so
     * a request cannot be cancelled here.
     */
    private static <T> void enviar(Observable<T> observable, final Resposta<T> callback) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null, so implementations of falha must accept a null
                        // msg.
                        callback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(T resposta) {
                        callback.sucesso(resposta);
                    }
                });
    }

    /** What every callback below gets: the answer, or the error message. */
    public interface Resposta<T> {
        void sucesso(T resposta);
        void falha(String msg);
    }

    /**
     * Named subtypes let callers implement the callback of one step without spelling out the
     * generic type.
     */
    public interface CallbackVericacaoEndereco extends Resposta<Endereco> {
    }

    /**
     * Has the same answer type as CallbackVericacaoEndereco; the two differ only by name.
     */
    public interface CallbackVericacaoLogradouros extends Resposta<Endereco> {
    }

    public interface CallbackDetalhesBlocos extends Resposta<detelhesBlocosLogradouro> {
    }

    public interface CallbackVericacaoDetalheEndereco extends Resposta<List<DetalhesEndereco>> {
    }

    public interface CallbackVericacaoDisponibilidade extends Resposta<Disponibilidade> {
    }
}
