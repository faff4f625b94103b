/*
 * Builds, without showing, a cancelable confirmation dialog from the dialog_confirmar_conexao
 * layout, filled with one connection's address. Unlike DialogConexaoAumentada, the button's action
 * comes from the caller's listener, which receives only the clicked View. The caller must
 * therefore keep the returned dialog if it wants to dismiss it.
 */
package br.net.valletor.app.upgradeInternet;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.Conexao;

public class EscolhaConexao {

    private static final String TAG = "EscolhaPlano";

    public static AlertDialog getInstance(Context context,
                                          Conexao conexao,
                                          View.OnClickListener clickListener) {

        AlertDialog.Builder aviso = new AlertDialog.Builder(context);
        aviso.setCancelable(true);
        View view = View.inflate(context, R.layout.dialog_confirmar_conexao, null);

        aviso.setView(view);
        // The view is attached before create, and its TextViews are still filled afterwards
        // because the dialog keeps this same view instance.
        final AlertDialog dialog = aviso.create();

        TextView uf = (TextView) view.findViewById(R.id.textEstado);
        // The leading dash makes the state read as a suffix after the city text. Like getCidade,
        // getUf is used without a null check, so both must be set.
        uf.setText(" - "+conexao.getUf().getSiglaestado());

        TextView cidade = (TextView) view.findViewById(R.id.textCidade);
        cidade.setText(conexao.getCidade().getCidade());

        TextView bairro = (TextView) view.findViewById(R.id.textBairro);
        if (conexao.getBairro() != null) {
            bairro.setText(conexao.getBairro().getBairro());
        } else {bairro.setText("");};

        TextView logradouro = (TextView) view.findViewById(R.id.textLogradouro);
        if (conexao.getLogradouro() != null) {
            logradouro.setText(conexao.getLogradouro().getLogradouro());
        } else {logradouro.setText("");};

        TextView numero = (TextView) view.findViewById(R.id.textNumero);
        // The number is shown only when a street exists and the number is positive, with a comma
        // prefix. For example, numero 45 shows ", 45" and numero 0 shows nothing.
        if (conexao.getLogradouro() != null && conexao.getNumero() > 0) {
            numero.setText(", "+conexao.getNumero());
        } else {numero.setText("");};


        final Button buttonEscolher = (Button) view.findViewById(R.id.button_escolher);

        // The caller's listener replaces any default action, so the dialog closes on this button
        // only if that listener dismisses it.
        buttonEscolher.setOnClickListener(clickListener);

        return dialog;
    }
}
