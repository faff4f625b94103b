/*
 * Builds a cancelable dialog from the dialog_confirmar_horario layout and attaches the caller's
 * listener to its confirm button. The dialog is returned unshown, so the caller must call show()
 * and decides in the listener whether to dismiss it.
 */
package br.net.valletor.app.sejaloga.horario;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import br.net.valletor.app.R;

public class ConfirmarHorario {

    private static final String TAG =  "EscolhaPlano";


    public static AlertDialog getInstance(Context context, View.OnClickListener clickListener){

        AlertDialog.Builder aviso = new AlertDialog.Builder(context);
        aviso.setCancelable(true);

        View view = View.inflate(context, R.layout.dialog_confirmar_horario, null);
        aviso.setView(view);

        AlertDialog dialog = aviso.create();

        Button buttonConfirmar = (Button) view.findViewById(R.id.button_confirmarAgendamento);
        buttonConfirmar.setOnClickListener(clickListener);

        return dialog;
    }

}
