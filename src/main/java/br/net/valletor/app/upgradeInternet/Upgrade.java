/*
 * Runs each LogaServices request as an RxJava chain and hands the result to a small callback
 * interface. Every helper follows the same path: it builds a service, calls one endpoint, runs the
 * request on the io scheduler and delivers it on the Android main thread. There, onNext calls
 * sucesso and onError calls falha with the throwable's message. The helpers are static and share
 * no state, so calls are independent and may run in parallel. Every onCompleted is empty, so a
 * stream that completes without emitting reaches neither callback method.
 */
package br.net.valletor.app.upgradeInternet;

import br.net.valletor.app.models.Conexao;
import br.net.valletor.app.models.Conexoes;
import br.net.valletor.app.models.Pendencias;
import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.services.LogaServices;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Upgrade {

    /**
     * Shared by BuscarConexoes and checaEstado, whose endpoints both emit a Conexoes.
     */
    public interface CallbackVericacaoBusca {
        void sucesso(Conexoes conexao);
        void falha(String msg);
    }

    /**
     * Shared by changeCon, getVelocidadeUpgrade and verificaSinal; each of them passes status as
     * the constant 0, so the outcome must be read from the Conexao itself, as UpgradeActivity does
     * with getStatus().
     */
    public interface CallbackVericacaoMudanca {
        void sucesso(Conexao conexao, int status);
        void falha(String msg);
    }

    /**
     * Receives the UserResponse that updateWifi emits.
     */
    public interface CallbackVericacaoUpdate {
        void sucesso(UserResponse response);
        void falha(String msg);
    }

    /**
     * Callback for buscaWifiInfo; iterator is the caller's and num_con carries the codcon that was
     * queried, letting callers match replies to requests.
     */
    public interface CallbackBuscaWifi {
        void sucesso(Conexao conexao, int iterator, int num_con);
        void falha(String msg);
    }

    /**
     * Receives the Pendencias that verificaPendenciaFinanceira emits.
     */
    public interface CallbackPendencia{
        void sucesso(Pendencias pendencias);
        void falha(String msg);
    }



    /**
     * Each helper builds a new LogaServices with the argument 30 to Factory.create; the
     * subscription is not kept (changeCon returns it for its caller to cancel), so the callback may
     * fire after the caller's screen has closed.
     */
    public static void BuscarConexoes(String token, final CallbackVericacaoBusca callbackVericacaoBusca){
        LogaServices logaServices = LogaServices.Factory.create(30);
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets callbacks touch views directly.
        logaServices.getConexoes(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Conexoes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Conexoes conexao) {
                        callbackVericacaoBusca.sucesso(conexao);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may be null for an exception built without a message, so
                        // falha implementations must accept null.
                        callbackVericacaoBusca.falha(e.getMessage());
                    }
                });
    }

    /**
     * Only this helper returns its Subscription; once the caller unsubscribes, the Subscriber gets
     * no further events and neither callback method runs.
     */
    public static Subscription changeCon(int conexao, String token, final CallbackVericacaoMudanca callbackVericacaoMudanca){
        LogaServices logaServices = LogaServices.Factory.create(30);
        return logaServices.changeConexoes(conexao, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Conexao>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Conexao conexao) {
                        // The 0 carries nothing from the server; callers must not read it as a
                        // result code.
                        callbackVericacaoMudanca.sucesso(conexao,0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackVericacaoMudanca.falha(e.getMessage());
                    }
                });
    }

    public static void getVelocidadeUpgrade(int conexao, String token, final CallbackVericacaoMudanca callbackVericacaoMudanca){
        LogaServices logaServices = LogaServices.Factory.create(30);
        logaServices.getVelocidadeUpgrade(conexao, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Conexao>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Conexao conexao) {
                        callbackVericacaoMudanca.sucesso(conexao,0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackVericacaoMudanca.falha(e.getMessage());
                    }
                });
    }

    public static void checaEstado(String token, final CallbackVericacaoBusca callbackVericacaoBusca){
        LogaServices logaServices = LogaServices.Factory.create(30);
        logaServices.checaEstadoConexao(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Conexoes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Conexoes conexao) {
                        callbackVericacaoBusca.sucesso(conexao);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackVericacaoBusca.falha(e.getMessage());
                    }
                });
    }

    public static void verificaSinal(int conexao, String token, final CallbackVericacaoMudanca callbackVericacaoMudanca){
        LogaServices logaServices = LogaServices.Factory.create(30);
        logaServices.verificaSinal(conexao, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Conexao>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Conexao conexao) {
                        callbackVericacaoMudanca.sucesso(conexao,0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackVericacaoMudanca.falha(e.getMessage());
                    }
                });
    }

    /**
     * The reply echoes both extra arguments: buscaWifiInfo(42, 3, token, cb) ends in
     * cb.sucesso(conexao, 3, 42).
     */
    public static void buscaWifiInfo(int codcon, final int iterator, String  token, final CallbackBuscaWifi callbackBuscaWifi){
        LogaServices logaServices = LogaServices.Factory.create(30);
        logaServices.buscaWifiInfo(codcon, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Conexao>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Conexao conexao) {
                        callbackBuscaWifi.sucesso(conexao,iterator,codcon);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure neither iterator nor codcon is passed on, so a caller that
                        // has issued several requests cannot tell which of them failed.
                        callbackBuscaWifi.falha(e.getMessage());
                    }
                });
    }

    /**
     * The SSID name and password go to the service unchanged; the reply is a UserResponse rather
     * than a Conexao.
     */
    public static void updateWifi(int conexao, String token, String nome_ssid, String senha, final CallbackVericacaoUpdate callbackVericacaoUpadate){
        LogaServices logaServices = LogaServices.Factory.create(30);
        logaServices.updateWifi(conexao, token, nome_ssid, senha).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UserResponse response) {
                        callbackVericacaoUpadate.sucesso(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackVericacaoUpadate.falha(e.getMessage());
                    }
                });
    }

    public static void verificaPendenciaFinanceira(String token, final CallbackPendencia callbackPendencia){
        // This helper uses the no-argument Factory.create, unlike the others, which pass 30.
        LogaServices logaServices = LogaServices.Factory.create();
        logaServices.verificaPendencias(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pendencias>() {
                    @Override
                    public void onCompleted() {

                    }

                    // onError is declared before onNext here; the order of the overrides has no
                    // effect on behaviour.
                    @Override
                    public void onError(Throwable e) {
                        callbackPendencia.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(Pendencias pendencias) {
                        callbackPendencia.sucesso(pendencias);
                    }
                });
    }

}
