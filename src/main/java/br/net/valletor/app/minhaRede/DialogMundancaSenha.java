/*
 * Builds, but does not show, a cancelable dialog from the password-change layout, with the
 * caller's listener attached directly to button_escolher. A click on that button runs only the
 * listener and leaves the dialog open, so the listener has to dismiss the dialog itself.
 */
package br.net.valletor.app.minhaRede;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import br.net.valletor.app.R;

public class DialogMundancaSenha {
    private static final String TAG = "DialogMundancaSenha";

    public static AlertDialog getInstance(Context context, View.OnClickListener onClick) {
        final AlertDialog.Builder aviso = new AlertDialog.Builder(context);
        aviso.setCancelable(true);

        final View view = View.inflate(context, R.layout.dialog_troca_senha, null);
        aviso.setView(view);

        AlertDialog dialog = aviso.create();

        final Button buttonEscolher = (Button) view.findViewById(R.id.button_escolher);
        buttonEscolher.setOnClickListener(onClick);

        return dialog;
    }
}
