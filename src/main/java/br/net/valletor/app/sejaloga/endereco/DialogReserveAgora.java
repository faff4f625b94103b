/*
 * Builds a cancelable dialog without showing it; the dialog states a port count and runs the
 * caller's action when reserve is tapped.
 */
package br.net.valletor.app.sejaloga.endereco;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.net.valletor.app.R;

/**
 * Tells how many free ports the address has and offers to reserve one; the caller's listener runs
 * after the dialog closes.
 */
public class DialogReserveAgora {

    /**
     * quantidade is placed into the sales_reserve_quantidade string as given; the caller must call
     * show() on the result, and a null clickListener fails only on tap.
     */
    public static AlertDialog getInstance(Context context, String quantidade, final View.OnClickListener clickListener) {

        AlertDialog.Builder aviso = new AlertDialog.Builder(context);

        aviso.setCancelable(true);

        View view = View.inflate(context, R.layout.dialog_reserve_agora, null);
        aviso.setView(view);

        // The dialog is created before the button is wired, so that the click handler can close
        // it.
        final AlertDialog dialog = aviso.create();

        TextView textQuantidade = (TextView) view.findViewById(R.id.text_quantidade);
        textQuantidade.setText(context.getString(R.string.sales_reserve_quantidade, quantidade));

        Button buttonReservar = (Button) view.findViewById(R.id.button_reservar);
        buttonReservar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the listener open another screen or dialog without this
                // one left on top.
                dialog.dismiss();
                clickListener.onClick(v);
            }
        });

        return dialog;
    }
}
