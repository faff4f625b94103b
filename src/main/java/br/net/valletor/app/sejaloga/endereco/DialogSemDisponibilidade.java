/*
 * Both entry points, this getInstance and DialogSemDisponibilidadeEndereco, go through criar, and
 * only the text resource differs between them. The avisar button posts the address as a lead
 * through LogaServices on an IO thread, and the answer is handled on the main thread. While the
 * request runs, the button stays disabled, and it is enabled again only on a transport failure.
 * Any server answer closes the dialog: status 1 then shows the builder passed in, and any other
 * status shows the server message.
 */
package br.net.valletor.app.sejaloga.endereco;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.endereco.Response;
import br.net.valletor.app.services.LogaServices;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * No free port at the address: shows the address and offers to be contacted. "Quero ser avisado"
 * sends the address text as a lead and then shows the caller's "dados enviados" builder.
 * emBreve is true when there is a box near the place that does not sell yet.
 */
public class DialogSemDisponibilidade {

    private static final String TAG = "DialogSemDisponibilidade";

    /**
     * mensagem is shown in text_endereco and is also the endereco that abrirLead sends.
     */
    public static AlertDialog getInstance(Context context, String mensagem, boolean emBreve, AlertDialog.Builder builder) {
        return criar(context, emBreve ? R.string.sales_sem_disponibilidade_em_breve : R.string.sales_sem_disponibilidade_texto,
                mensagem, builder);
    }

    /**
     * Package-private so the address variant can reuse it; texto is a string resource id, not
     * literal text.
     */
    static AlertDialog criar(final Context context, int texto, final String mensagem, final AlertDialog.Builder builder) {

        AlertDialog.Builder aviso = new AlertDialog.Builder(context);

        aviso.setCancelable(true);

        View view = View.inflate(context, R.layout.dialog_sem_disponibilidade, null);
        aviso.setView(view);

        final AlertDialog dialog = aviso.create();

        ((TextView) view.findViewById(R.id.text_sem_disponibilidade)).setText(texto);
        ((TextView) view.findViewById(R.id.text_endereco)).setText(mensagem);

        final Button buttonAvisar = (Button) view.findViewById(R.id.button_avisar);
        buttonAvisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling stops repeated taps from sending the same lead twice while the request
                // is in flight.
                buttonAvisar.setEnabled(false);
                // The token is read at tap time, not when the dialog is built, so a later login is
                // still used.
                abrirLead(SharedPreferenceHelper.getToken(context), mensagem, new CallbackLead() {
                    @Override
                    public void sucesso(Response response) {
                        // The dialog closes on any server answer, whatever its status, so the user
                        // cannot send again from it.
                        dialog.dismiss();
                        // Example: status 1 shows the caller's "dados enviados" builder, while
                        // status 0 shows the response message in a short toast.
                        if (response.getStatus() == 1) {
                            builder.show();
                        } else {
                            Toast.makeText(context, response.getMensagem(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void falha(String msg) {
                        // Only transport or parse errors reach here; re-enabling the button lets
                        // the user retry.
                        Log.d(TAG, "abrirLead -> " + msg);
                        buttonAvisar.setEnabled(true);
                        Toast.makeText(context, "Ops, ocorreu um erro inesperado!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        return dialog;
    }

    /**
     * Each call builds a new service and subscribes once; the subscription is not kept, so
     * dismissing the dialog does not stop the request and the callbacks may still run.
     */
    static void abrirLead(String token, String endereco, final CallbackLead callbackLead) {
        LogaServices.Factory.create().abrirLead(token, endereco)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null for exceptions that carry no message, and the log
                        // line then shows null.
                        callbackLead.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(Response response) {
                        // The parsed answer is passed on whatever its status; the callback does
                        // the status check.
                        callbackLead.sucesso(response);
                    }
                });
    }

    /**
     * Callback pair for abrirLead, called on the main thread because of observeOn.
     */
    interface CallbackLead {
        void sucesso(Response response);

        void falha(String msg);
    }
}
