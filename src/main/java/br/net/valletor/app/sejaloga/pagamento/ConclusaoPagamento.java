/*
 * Builds a cancelable dialog from the payment-conclusion layout; its continue button only closes
 * it, and the caller gets the dialog unshown and must call show().
 */
package br.net.valletor.app.sejaloga.pagamento;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import br.net.valletor.app.R;

public class ConclusaoPagamento {

    private static final String TAG = "ConclusaoPagamento";

    public static AlertDialog getInstance(Context context) {

        AlertDialog.Builder aviso = new AlertDialog.Builder(context);

        aviso.setCancelable(true);

        View view = View.inflate(context, R.layout.dialog_conclusao_pagamento, null);
        aviso.setView(view);

        // The dialog is created before the listener is attached so the click handler can capture
        // this final reference and dismiss the very dialog it belongs to.
        final AlertDialog dialog = aviso.create();

        Button buttonContinuar = (Button) view.findViewById(R.id.button_continuar);
       buttonContinuar.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dialog.dismiss();
           }
       });

        return dialog;
    }
}
