/*
 * Static helpers shared across the app: hiding the keyboard, delayed and repeating callbacks, two
 * levels of connectivity check, URL validation, local notifications, and a financial-status check.
 * sendNotification asks getAction for the Intent that a tap should open. situacaoFinanceira passes
 * an Upgrade.verificaPendenciaFinanceira reply to Alert.alertToCallback, and the dialog's buttons
 * then launch activities or a URL.
 */
package br.net.valletor.app.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import br.net.valletor.app.Notificacoes.NotificacaoActivity;
import br.net.valletor.app.R;
import br.net.valletor.app.SuporteCliente.SuporteActivity;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.minhaconta.MinhaContaActivity;
import br.net.valletor.app.models.Pendencias;
import br.net.valletor.app.sejaloga.QueroTerLogaActivity;
import br.net.valletor.app.upgradeInternet.Upgrade;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class Util {

    public static final String TAG = "Util";

    /**
     * Every notification uses this one channel and the fixed id 1, so a new notification replaces
     * the previous one if it is still shown.
     */
    private static final String  NOTIFICATION_CHANNEL_ID = "my_notification_channel";
    private static final int     NOTIFICATION_ID         = 1;

    /**
     * context must be an Activity, or the cast throws a ClassCastException. The keyboard is hidden
     * only when a view has focus and the input method is accepting text.
     */
    public static void removeTeclado(Context context) {
        View view = ((Activity) context).getWindow().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (view != null && imm.isAcceptingText())
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface  DelayCallback{
        void afterDelay();
    }

    /***
     * Delay de processamento
     * @param secs Quantidade em segundos
     * @param delayCallback
     */
    public static void delay(int secs, final DelayCallback delayCallback) {
        // A Handler created without a Looper binds to the calling thread, so the caller must be on
        // a Looper thread such as the main thread, and afterDelay runs on that thread. For
        // example, secs = 3 gives 3000 ms; secs = 0 runs the callback on a later pass of the loop,
        // not inline.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayCallback.afterDelay();
            }
        }, secs * 1000); // afterDelay will be executed after (secs*1000) milliseconds.
    }

    /**
     * Verifica apenas se tem conexão com a internet
     * @param context
     * @return
     */
    public static boolean internetConnect(Context context) {
        ConnectivityManager conectivtyManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean conectado = true;

        // The check uses only the system's network state and sends no request, so a network
        // without real internet still counts as connected. InternetCheck adds an HTTP probe for
        // that case.
        if (conectivtyManager.getActiveNetworkInfo() != null && conectivtyManager.getActiveNetworkInfo().isAvailable() && conectivtyManager.getActiveNetworkInfo().isConnected()) {
            conectado = true;
        } else {
            conectado = false;
        }

        return conectado;
    }

    /**
     * Returns at once. The result arrives later in MainActivity.isOnline, so reading the flag
     * right after this call gives the result of an earlier check.
     */
    public static void isOnline(Context context){
        new InternetCheck(context).execute();
    }

    public interface CallbackInternet { void callback(); }

    public static Timer checkInternetDown(Context context, final Util.CallbackInternet callbackInternet){
        // The Timer runs the callback on its own background thread, not the UI thread, so UI work
        // inside it must be posted back. The caller must cancel the returned Timer to stop the
        // minute-by-minute calls.
        Timer timer = new Timer ();
        TimerTask minuteTask = new TimerTask () {
            @Override
            public void run () {
                callbackInternet.callback();
            }
        };

        // schedule the task to run starting now and then every minute
        timer.schedule (minuteTask, 0L, 1000*60);

        return timer;
    }

    public static String getToken(Context context) {
        return SharedPreferenceHelper.getToken(context);
    }

    public static void playNotification(Context context) {
        // Plays the default notification sound once; any exception is printed and swallowed.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isValidURL(String urlString)
    {
        try
        {
            // The URL constructor serves only to raise MalformedURLException. A string passes only
            // if it also satisfies both URLUtil.isValidUrl and the Patterns.WEB_URL regex.
            URL url = new URL(urlString);
            return URLUtil.isValidUrl(urlString) && Patterns.WEB_URL.matcher(urlString).matches();
        }
        catch (MalformedURLException e)
        {
            return false;
        }
    }

    public static void sendNotification(String title, String action, String params, Context context) {
        // params is used only when action is "URL". An action name that getAction does not match
        // yields a null intent.
        Intent intent = getAction(action, params, context);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from Android O on. Creating a channel with an existing id does not add a
        // second one, so running this on every call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // The pattern alternates off and on times in ms: start at once, vibrate 1000, pause
            // 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[] {0, 100, 100, 100, 100, 100})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(title)
                .setContentText("LOGA Internet!");

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public static Intent getAction(String action, String params, Context context) {
        Intent intent = null;

        // Switching on a null String throws a NullPointerException, so action must be non-null.
        // Any unmatched name leaves intent null.
        switch (action) {
            case "URL":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params));
                break;
            case "MainActivity":
                intent = new Intent(context, MainActivity.class);
                break;
            case "SuporteActivity":
                intent = new Intent(context, SuporteActivity.class);
                break;
            case "NotificacaoActivity":
                intent = new Intent(context, NotificacaoActivity.class);
                break;
            case "MinhaContaActivity":
                intent = new Intent(context, MinhaContaActivity.class);
                break;
            case "QueroTerLogaActivity":
                intent = new Intent(context, QueroTerLogaActivity.class);
                break;
        }

        return intent;
    }

    /**
     * Queries the pending-payment status for the token. Status 1 shows a confirm dialog with the
     * server's message and button labels. Any other status starts MainActivity, but only when main
     * is true.
     */
    public static void situacaoFinanceira(String token, final Context context, final boolean callbackPositive, final boolean main) {
        Upgrade.verificaPendenciaFinanceira(token, new Upgrade.CallbackPendencia() {
            @Override
            public void sucesso(final Pendencias pendencias) {
                if (pendencias.getStatus() == 1){
                    Alert.alertToCallback("Aviso importante!", pendencias.getMensagem(), context, new Alert.CallbackAlert() {
                        @Override
                        public void callback() {
                            if (callbackPositive){
                                // When callbackPositive is true, the positive action is taken as a
                                // fully qualified class name and loaded by reflection. An unknown
                                // name is only logged, and the dialog still closes.
                                String activityToStart = pendencias.getAction_positive();

                                try {
                                    Class<?> c = Class.forName(activityToStart);
                                    Intent intent = new Intent(context, c);
                                    context.startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    Log.d(TAG, e.getMessage());
                                }
                            }
                        }
                    }, new Alert.CallbackAlert() {
                        @Override
                        public void callback() {
                            String activityToStart = pendencias.getAction_negative();
                            Intent intent;

                            try {
                                // With tipo "url", the negative action is opened as a URI in a
                                // viewer and the process then ends at once through System.exit(0).
                                // Any other tipo treats the action as a class name, in the same
                                // way as the positive button.
                                if (pendencias.getTipo().equals("url")) {
                                    Log.d(TAG, "Tipo: "+pendencias.getTipo());
                                    Log.d(TAG, "URL: "+activityToStart);

                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activityToStart));
                                    context.startActivity(intent);
                                    System.exit(0);
                                } else {
                                    Class<?> c = Class.forName(activityToStart);
                                    intent = new Intent(context, c);
                                    context.startActivity(intent);
                                }

                            } catch (ClassNotFoundException e) {
                                Log.d(TAG, e.getMessage());
                            }
                        }
                    }, pendencias.getBtn_positive(), pendencias.getBtn_negative()).show();
                } else {
                    if (main) {
                        context.startActivity(new Intent(context, MainActivity.class));
                    }
                }
            }

            @Override
            public void falha(String msg) {
                // A failed query is only logged: no dialog is shown, and MainActivity is not
                // started even when main is true.
                Log.d(TAG, msg);
            }
        });
    }
}
