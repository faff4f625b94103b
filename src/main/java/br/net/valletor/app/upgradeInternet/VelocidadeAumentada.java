/*
 * Builds, but does not show, a cancelable AlertDialog whose content is the
 * dialog_aumento_velocidade layout. Its button_escolher only dismisses the dialog, so the caller
 * must call show() on the returned instance.
 */
package br.net.valletor.app.upgradeInternet;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import br.net.valletor.app.R;

public class VelocidadeAumentada {

    private static final String TAG = "VelocidadeAumentada";
    public static AlertDialog getInstance(Context context){
        AlertDialog.Builder aviso = new AlertDialog.Builder(context);
        aviso.setCancelable(true);
        View view = View.inflate(context, R.layout.dialog_aumento_velocidade, null);
        aviso.setView(view);
        AlertDialog dialog = aviso.create();
        // The button is looked up on the inflated view rather than the dialog, because the dialog
        // has not been shown yet.
        Button buttonEscolher = (Button) view.findViewById(R.id.button_escolher);
        buttonEscolher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

}
