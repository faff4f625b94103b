package br.net.valletor.app.Notificacoes;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.ImageView;

import br.net.valletor.app.helpers.SharedPreferenceHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Background service that polls for new notifications on a timer once it is started.
 */
public class NotificacaoServiceMonitor extends Service implements Runnable {

    String TAG = "NotificacaoServiceMonitor";
    boolean ativo = true;
    public static ImageView imgNotificacao = null;
    /**
     * Compared against the server total to decide whether to notify; MainActivity stores the total
     * that its badge shows.
     */
    public static int notification = 0;
    /** The running poller; a new start replaces it and destroying the service stops it. */
    Timer sendNotification;

    @Override
    public void onCreate() {
        Log.d(TAG,"onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG,"onStartCommand");
        // Each start command starts a new thread and with it a new timer, which cancels the one
        // before, so repeated starts keep one poller.
        new Thread(this).start();
        // START_STICKY asks the system to recreate the service after it is killed, which restarts
        // polling.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public synchronized void onDestroy() {
        if (sendNotification != null) sendNotification.cancel();
    }

    @Override
    public synchronized void run() {
        Log.d(TAG,"Run");

        // 180000 ms is 3 minutes between checks.
        long period = 180000;
        if (sendNotification != null) sendNotification.cancel();
        sendNotification = new Timer();
        // The token is read once; a later login or logout is not seen by this timer.
        final String token = SharedPreferenceHelper.getToken(this);

        sendNotification.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "sendNotification");
                NotificacaoService.checkNewNotificacao(notification, NotificacaoServiceMonitor.this, token);
            }
        }, 0, period);
    }
}
