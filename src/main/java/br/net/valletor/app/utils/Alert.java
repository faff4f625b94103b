/*
 * Builds non-cancelable AlertDialogs with fixed Portuguese button labels. The protected builders
 * (error, confirm, success, warning) only assemble dialogs. The public methods wrap them and turn
 * each button click into either an activity launch or a CallbackAlert call. No method calls
 * show(), so every dialog returned here stays hidden until the caller shows it. Because cancel is
 * disabled, the back key and taps outside the dialog do not close it; only a button does.
 */
package br.net.valletor.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

public class Alert {
    private static final String TAG = "Alert";

    /**
     * Error default
     * @param title
     * @param message
     * @param context
     * @return
     */
    protected static AlertDialog error(String title, String message, Context context, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancelar) {
        // Every builder in this class follows the same steps: set the title and message, disable
        // cancel, attach the buttons, then create the dialog. The context must be able to host a
        // dialog, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        // "Tente novamente" is the positive button. A null listener leaves it with no action
        // beyond closing the dialog.
        builder.setPositiveButton("Tente novamente", ok);
        builder.setNegativeButton("Cancelar", cancelar);

        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Mensagem de confirmação
     * @param title
     * @param message
     * @param context
     * @param ok
     * @param cancelar
     * @return
     */
    protected static AlertDialog confirm(String title, String message, Context context, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancelar) {
        // The positive label is fixed to "Confirmar?" and the negative label to "Cancelar"; the
        // overload below takes both labels from the caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Confirmar?", ok);
        builder.setNegativeButton("Cancelar", cancelar);

        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Same as the fixed-label confirm, but the caller supplies both button texts; alertToCallback
     * with labels passes through here, and situacaoFinanceira uses that path with labels from a
     * server reply.
     */
    protected static AlertDialog confirm(String title, String message, Context context, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancelar, String btnPositive, String btnNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(btnPositive, ok);
        builder.setNegativeButton(btnNegative, cancelar);

        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Success default
     * @param message
     * @param context
     * @return
     */
    protected static AlertDialog success(String message, Context context, DialogInterface.OnClickListener ok) {
        // The title is fixed to "Concluído" and there is a single "Ok" button, so the ok listener
        // is the only action the user can take.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Concluído");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", ok);

        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Warning default
     * @param title
     * @param message
     * @param context
     * @return
     */
    protected static AlertDialog warning(String title, String message, Context context, DialogInterface.OnClickListener ok) {
        // Same as success, but the caller supplies the title.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", ok);

        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Alert padrão
     * @param title
     * @param message
     * @param context
     * @return
     */
    public static AlertDialog alert(String title, String message, Context context) {
        // The only public builder that takes no listener: "Ok" just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", null);

        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Alert de error com redirect
     * @param title
     * @param message
     * @param mContext
     * @param destiny
     * @return
     */
    public static Dialog alertError(String title, String message, Context mContext, final Class destiny){
        // Shows an error dialog whose retry button only closes it; "Cancelar" opens the destiny
        // activity. The current activity is not finished here.
        // Passing null as ok means "Tente novamente" runs no retry.
        Dialog dialog = error(title, message, mContext, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(mContext, destiny));
            }
        });

        return dialog;
    }

    /**
     * "Ok" starts the destiny activity from mContext. Since cancel is disabled, a shown dialog
     * always ends in that launch.
     */
    public static Dialog alertSuccess(String message, Context mContext, final Class destiny){
        Dialog dialog = success(message, mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(mContext, destiny));
            }
        });

        return dialog;
    }



    /**
     * Hook with no arguments, run from a dialog button click, on the thread that handles the
     * click.
     */
    public interface CallbackAlert {
        void callback();
    }

    /**
     * "Tente novamente" runs callbackAlert, for example to repeat a request. "Cancelar" starts the
     * cancelar activity instead.
     */
    public static Dialog alertCallback(String title, String message, Context mContext, final CallbackAlert callbackAlert, final Class cancelar){
        Dialog dialog = error(title, message, mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackAlert.callback();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(mContext, cancelar));
            }
        });

        return dialog;
    }

    /**
     * A single-button warning whose "Ok" runs callbackAlert.
     */
    public static Dialog alertCallbackWarning(String title, String message, Context mContext, final CallbackAlert callbackAlert){
        Dialog dialog = warning(title, message, mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackAlert.callback();
            }
        });

        return dialog;
    }

    /**
     * "Confirmar?" runs callbackAceito and "Cancelar" runs callbackCancelar. Both callbacks must
     * be non-null, or the matching click throws a NullPointerException.
     */
    public static Dialog alertToCallback(String title, String message, Context mContext, final CallbackAlert callbackAceito, final CallbackAlert callbackCancelar){
        Dialog dialog = confirm(title, message, mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackAceito.callback();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackCancelar.callback();
            }
        });

        return dialog;
    }

    /**
     * Same pairing of buttons to callbacks as above, but with caller-supplied button labels.
     */
    public static Dialog alertToCallback(String title, String message, Context mContext, final CallbackAlert callbackAceito, final CallbackAlert callbackCancelar, String btnPositive, String btnNegative){
        Dialog dialog = confirm(title, message, mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackAceito.callback();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callbackCancelar.callback();
            }
        }, btnPositive, btnNegative);

        return dialog;
    }
}
