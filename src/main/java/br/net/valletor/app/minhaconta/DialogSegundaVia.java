/*
 * Builds, but does not show, a cancelable dialog from the dialog_segunda_via_fatura layout and
 * hooks the caller's listener to its button_escolher button.
 */
package br.net.valletor.app.minhaconta;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import br.net.valletor.app.R;

public class DialogSegundaVia {

    private static final String TAG = DialogSegundaVia.class.getSimpleName();

    public static AlertDialog getInstance(boolean vencida, Context context, View.OnClickListener onClick) {
        AlertDialog.Builder aviso = new AlertDialog.Builder(context);
        aviso.setCancelable(true);
        View view = View.inflate(context, R.layout.dialog_segunda_via_fatura, null);

        aviso.setView(view);
        AlertDialog dialog = aviso.create();

        Button buttonEscolher = (Button) view.findViewById(R.id.button_escolher);
        // Only this button is wired; tapping it leaves the dialog open unless the listener
        // dismisses it.
        buttonEscolher.setOnClickListener(onClick);

        return dialog;
    }
}
