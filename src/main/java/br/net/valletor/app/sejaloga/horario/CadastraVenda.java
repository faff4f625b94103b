/*
 * Wraps four remote calls about sales in static helpers. Each builds a service with
 * LogaServices.Factory.create(), runs the request on the RxJava io scheduler and delivers the
 * result on the Android main thread. Results reach the caller only through one of two callback
 * interfaces: sucesso for each emitted item and falha with the error message. Completion is
 * ignored, so a call that completes without emitting reaches neither callback. The methods keep no
 * state and return before the request finishes.
 */
package br.net.valletor.app.sejaloga.horario;

import br.net.valletor.app.models.UserResponse;
import br.net.valletor.app.models.Vendas;
import br.net.valletor.app.services.LogaServices;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CadastraVenda {

    /**
     * Sends a sale with the plan, customer, phone, payment and address codes. The arguments go to
     * the service in the same order, so swapping two same-typed arguments such as codBairro and
     * codCidade compiles but sends the wrong values. The result arrives later through
     * cadastroFinalCallback, on the main thread.
     */
    public static void cadastraVenda(
            String token,
            int plano_id,
            int user_mk_id,
            String telefone,
            String pagamento,
            String caixa,
            boolean finalizado_agendamento,
            int codLog,
            int codBairro,
            int codCidade,
            int codEstado,
            String cep,
            String numero,
            final CadastroFinalCallback cadastroFinalCallback
    ) {

        // Chamada da interface
        LogaServices.Factory
                .create()
                .cadastraVendas(
                        token,
                        plano_id,
                        user_mk_id,
                        telefone,
                        pagamento,
                        caixa,
                        finalizado_agendamento,
                        codLog,
                        codBairro,
                        codCidade,
                        codEstado,
                        cep,
                        numero
                )

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<UserResponse>() {

                    // Completion carries no data here; any item has already reached the callback
                    // through onNext.
                    @Override
                    public void onCompleted() {
                        //nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is passed on, and Throwable.getMessage can return null,
                        // so falha implementations must accept a null msg.
                        cadastroFinalCallback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(UserResponse usuario) {


                        // Runs for each response the service emits, so more than one emission
                        // would call sucesso more than once.
                        cadastroFinalCallback.sucesso(usuario);

                    }
                });


    }

    /**
     * Queries sales for the token alone and reports through the same callback type as the
     * unscheduled-sale calls.
     */
    public static void checaVendas(
            String token,
            final CallbackCadastroVendasNaoAgendadas vendasCallback
    ) {

        // Chamada da interface
        LogaServices.Factory
                .create()
                .checaVendas(token)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<Vendas>() {

                    @Override
                    public void onCompleted() {
                        //nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        vendasCallback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(Vendas vendas) {

                        vendasCallback.sucesso(vendas);

                    }
                });


    }

    /**
     * Sends the billing day and twelve schedule flags, morning and afternoon for Monday through
     * Saturday, tied to sale vendas_id. HorarioActivity passes 1 for a checked period and 0
     * otherwise. The flags must match the service's parameters pair by pair.
     */
    public static void cadastraVendaNaoAgendada(
            int vendas_id,
            String token,
            String dia_fatura,
            int seg_manha,
            int seg_tarde,
            int ter_manha,
            int ter_tarde,
            int qua_manha,
            int qua_tarde,
            int qui_manha,
            int qui_tarde,
            int sex_manha,
            int sex_tarde,
            int sab_manha,
            int sab_tarde,
            final CallbackCadastroVendasNaoAgendadas vendasCallback
    ) {

        // Chamada da interface
        LogaServices.Factory
                .create()
                .cadastraVendasNaoAgendada(
                        vendas_id,
                        token,
                        dia_fatura,
                        seg_manha,
                        seg_tarde,
                        ter_manha,
                        ter_tarde,
                        qua_manha,
                        qua_tarde,
                        qui_manha,
                        qui_tarde,
                        sex_manha,
                        sex_tarde,
                        sab_manha,
                        sab_tarde
                )

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<Vendas>() {

                    @Override
                    public void onCompleted() {
                        //nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        vendasCallback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(Vendas vendas) {

                        vendasCallback.sucesso(vendas);

                    }
                });


    }

    /**
     * Fetches unscheduled sales for the token, with the same threading and callback path as the
     * other methods.
     */
    public static void BuscaVendaNaoAgendada(
            String token,
            final CallbackCadastroVendasNaoAgendadas vendasCallback
    ) {

        // Chamada da interface
        LogaServices.Factory
                .create()
                .buscaVendasNaoAgendada(token)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<Vendas>() {

                    @Override
                    public void onCompleted() {
                        //nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        vendasCallback.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(Vendas vendas) {

                        vendasCallback.sucesso(vendas);

                    }
                });


    }

    /**
     * Callback shared by checaVendas, cadastraVendaNaoAgendada and BuscaVendaNaoAgendada; both of
     * its methods are called on the main thread.
     */
    public interface CallbackCadastroVendasNaoAgendadas {


        void sucesso(Vendas vendas);

        void falha(String msg);
    }

    /**
     * Callback for cadastraVenda only; it receives a UserResponse rather than Vendas.
     */
    public interface CadastroFinalCallback {


        void sucesso(UserResponse usuario);

        void falha(String msg);
    }
}
