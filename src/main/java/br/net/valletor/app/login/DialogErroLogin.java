/*
 * Builds, without showing, the login-failure dialog from the dialog_login_alert_falha layout. It
 * fills two text views from the static email and senha fields and wires the confirm and cancel
 * buttons to the given listeners.
 */
package br.net.valletor.app.login;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.net.valletor.app.R;

public class DialogErroLogin {

    public static AlertDialog getInstance(Context context, View.OnClickListener onClickConfirmar, View.OnClickListener onClickCancelar) {

        AlertDialog.Builder aviso = new AlertDialog.Builder(context);
        aviso.setCancelable(true);
        View view = View.inflate(context, R.layout.dialog_login_alert_falha, null);
        aviso.setView(view);
        final AlertDialog dialog = aviso.create();

        // The static fields are read only here, so they must be set before getInstance, and later
        // changes do not update a dialog already built.
        TextView txtEmail= (TextView)view.findViewById(R.id.txtEmail);
        txtEmail.setText(email);

        TextView txtSenha= (TextView)view.findViewById(R.id.txtSenha);
        txtSenha.setText(senha);

        Button btnConfirmar = (Button) view.findViewById(R.id.btnConfirmar);
        // The buttons live in a custom view, so clicking them does not close the dialog by itself;
        // only the listeners passed in can.
        btnConfirmar.setOnClickListener(onClickConfirmar);

        Button btnCancelar = (Button) view.findViewById(R.id.btnCancelar);
        btnCancelar.setOnClickListener(onClickCancelar);

        return dialog;

    }

    public static String email, senha;
}
