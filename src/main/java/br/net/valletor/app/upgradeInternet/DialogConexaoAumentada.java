/*
 * Builds, without showing, a cancelable alert dialog from the dialog_conexao_aumentada layout,
 * filled with a message and an image resource. Its button only dismisses the dialog, and the
 * caller is responsible for calling show on the returned instance.
 */
package br.net.valletor.app.upgradeInternet;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.net.valletor.app.R;

public class DialogConexaoAumentada {

    private static final String TAG = "DialogConexaoAumentada";

    public static AlertDialog getInstance(Context context,
                                          String textoMudancaVelocidade,
                                          int imagem) {

        AlertDialog.Builder aviso = new AlertDialog.Builder(context);
        aviso.setCancelable(true);
        View view = View.inflate(context, R.layout.dialog_conexao_aumentada, null);
        TextView texto = (TextView) view.findViewById(R.id.textMensagem);
        ImageView img = (ImageView) view.findViewById(R.id.imageView);

        // imagem must be a drawable resource id, because setImageResource resolves it.
        img.setImageResource(imagem);
        texto.setText(textoMudancaVelocidade);

        aviso.setView(view);
        // The dialog is created before the listener is attached so the click handler can capture
        // it and dismiss it.
        final AlertDialog dialog = aviso.create();

        final Button buttonEscolher = (Button) view.findViewById(R.id.button_escolher);

        buttonEscolher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
