/*
 * Background service that records the summed network traffic of the installed apps. Every start
 * command schedules a TimerTask that runs getInfo right away and then once a day. getInfo sums the
 * received and sent bytes over the UIDs of all installed apps, converts them to megabytes and
 * saves them as a Relatorio stamped with the current time. The Timer is the only shared state:
 * onStartCommand replaces it and onDestroy cancels it. When the app's task is removed, an alarm
 * restarts the service about a second later.
 */
package br.net.valletor.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;

import br.net.valletor.app.models.Relatorio;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MonitorarDadosServices extends Service {

    private static final String TAG = "MonitorarDadosServices";
    /**
     * One day, the interval between traffic snapshots.
     */
    private static final long PERIOD = DateUtils.DAY_IN_MILLIS;
    /**
     * Holds the Timer of the latest start command; its own thread runs getInfo, off the main
     * thread.
     */
    private Timer timer;

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: foi chamado :)");
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        MinhaTarefa minhaTarefa = new MinhaTarefa();
        // Each start command replaces the Timer of the previous one, so only one task runs.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(minhaTarefa, 0, PERIOD);

        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again and so reschedules the task.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void getInfo(Context context){
        double somaDownloadMB=0;
        double somaUploadMB=0;
        long received;
        long send;
        double totalDownloadMB;
        double totalUploadMB;
        // Bytes per megabyte (1024 * 1024); for example, 5242880 received bytes give 5.0 MB.
        long mb = 1048576;

        Relatorio relatorio = new Relatorio();

        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        // Apps that share a UID are counted once; the counters are cumulative rather than per
        // period.
        Set<Integer> uids = new HashSet<>();
        for (ApplicationInfo packageInfo : packages) {
            int UID = packageInfo.uid;
            if (!uids.add(UID)) {
                continue;
            }

            received   = TrafficStats.getUidRxBytes(UID);
            send   = TrafficStats.getUidTxBytes(UID);

            totalDownloadMB=received/(double)mb;
             totalUploadMB=send/(double)mb;

            somaDownloadMB = somaDownloadMB + totalDownloadMB;
            somaUploadMB = somaUploadMB + totalUploadMB;


        }

        relatorio.setDate(Calendar.getInstance().getTime());
        relatorio.setTotalDownload(somaDownloadMB);
        relatorio.setTotalUpload(somaUploadMB);
        relatorio.save();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Targets this same service class; the one-shot PendingIntent with request code 1 starts
        // the service again when the alarm fires.
        Intent restartServiceTask = new Intent(getApplicationContext(),this.getClass());
        restartServiceTask.setPackage(getPackageName());
        PendingIntent restartPendingIntent =PendingIntent.getService(getApplicationContext(), 1,restartServiceTask, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager myAlarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake a sleeping device, so the restart
        // can come later than one second.
        myAlarmService.set(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime() + 1000,restartPendingIntent);
        Log.d(TAG, "onTaskRemoved: nao é para remover!!!");
        super.onTaskRemoved(rootIntent);
    }

    class MinhaTarefa extends TimerTask {
        public void run() {
            Log.d(TAG, "run: estou rodando!");
            // Passes the service's base context, which getInfo uses for the package manager query.
            getInfo(getBaseContext());
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);

    }

}
