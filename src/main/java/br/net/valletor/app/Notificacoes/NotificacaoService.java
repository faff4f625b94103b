/*
 * Provides static helpers for the notification endpoints of LogaServices: list, remove, set status
 * and count new. Each helper runs the request on the IO scheduler and delivers the result on the
 * main thread. A response goes to the callback's sucesso and an error message to falha, so callers
 * may update views directly. checkNewNotificacao builds on the count call, posting a device
 * notification when the server total differs from the caller's last known count. sendNotification
 * is the only instance method, and it needs an activity instance for the notification manager.
 */
package br.net.valletor.app.Notificacoes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.net.valletor.app.R;
import br.net.valletor.app.models.NotificacaoModel;
import br.net.valletor.app.models.NotificacaoResponse;
import br.net.valletor.app.services.LogaServices;
import br.net.valletor.app.utils.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificacaoService extends AppCompatActivity {

    /**
     * The static methods take the token as a parameter, which shadows this field inside them.
     */
    static String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * sucesso receives the whole model, including the list of notifications. falha receives the
     * error's message, which can be null.
     */
    public interface CallbackNotificacao {
        void sucesso (NotificacaoModel notificacao);
        void falha (String msg);
    }

    public interface CallbackRemoveNotificacao {
        void sucesso (NotificacaoResponse notificacao);
        void falha (String msg);
    }

    /**
     * Shared by setStatusNotification and countNewNotification, since both answer with a
     * NotificacaoResponse.
     */
    public interface CallbackCountNotificacao {
        void sucesso (NotificacaoResponse notificacao);
        void falha (String msg);
    }

    /**
     * Each emitted model goes to sucesso, and an error goes to falha with its message. Completion
     * triggers nothing, so the caller gets no signal beyond these two.
     */
    public static void getNotification (String token, final CallbackNotificacao callbackNotificacao) {
        LogaServices.Factory.create().getNotifications(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificacaoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackNotificacao.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(NotificacaoModel notificacao) {
                        callbackNotificacao.sucesso(notificacao);
                    }
                });
    }

    /**
     * Asks the server to delete the notification with this id. The caller checks the response
     * status to know whether it succeeded.
     */
    public static void removeNotification (String token, int id, final CallbackRemoveNotificacao callbackRemoveNotificacao) {
        LogaServices.Factory.create().removeNotifications(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificacaoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackRemoveNotificacao.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(NotificacaoResponse notificacao) {
                        callbackRemoveNotificacao.sucesso(notificacao);
                    }
                });
    }

    /**
     * Sends a status change for the notification with this id, with the same delivery pattern as
     * the other helpers.
     */
    public static void setStatusNotification (String token, int id, final CallbackCountNotificacao callbackCountNotificacao) {
        LogaServices.Factory.create().setStatusNotifications(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificacaoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackCountNotificacao.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(NotificacaoResponse notificacao) {
                        callbackCountNotificacao.sucesso(notificacao);
                    }
                });
    }

    /**
     * Fetches the count of new notifications; checkNewNotificacao reads the total, title and
     * params from its response.
     */
    public static void countNewNotification (String token, final CallbackCountNotificacao callbackCountNotificacao) {
        LogaServices.Factory.create().getNewNotifications(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificacaoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackCountNotificacao.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(NotificacaoResponse notificacao) {
                        callbackCountNotificacao.sucesso(notificacao);
                    }
                });
    }




    /**
     * Builds a notification that auto-cancels and uses the default sound, lights and vibration.
     * Tapping it opens the given activity class with that class's parent stack behind it.
     */
    public void sendNotification(Context context, Class action){
        Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setContentTitle("My notification")
                        .setContentText("Hello World!")
                        .setAutoCancel(true)
                        .setSound(notificationSoundURI)
                        .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        // Creates an Intent for the Activity
        Intent resultIntent = new Intent(context, action);
        // Sets the Activity to start in a new, empty task
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the parent stack of the Activity, then the Intent itself on top
        stackBuilder.addParentStack(action);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and replaces
        // its extras, instead of creating another one.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        // The manager comes from this instance's own getSystemService, not from the context
        // argument.
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(1, mBuilder.build());
    }

    /**
     * Notifies only when the server total is at least 1 and differs from the count passed in. With
     * a passed count of 0 and a total of 1, the single item's title is shown. With 2 and 3, the
     * generic message is shown. With 3 and 3, or with a total of 0, nothing is posted. Both
     * branches pass the response params and "NotificacaoActivity" to Util.sendNotification.
     */
    public static void checkNewNotificacao (final int notification, final Context context, String token) {
        countNewNotification(token, new CallbackCountNotificacao() {
            @Override
            public void sucesso(NotificacaoResponse notificacao) {
                if (notificacao.getTotal() >= 1) {
                    if (notification != notificacao.getTotal() && notificacao.getTotal() == 1) {
                        Util.sendNotification(notificacao.getTitle(), "NotificacaoActivity", notificacao.getParams(), context);
                    } else if (notification != notificacao.getTotal() && notificacao.getTotal() > 1) {
                        Util.sendNotification("Temos mensagens pra você", "NotificacaoActivity", notificacao.getParams(), context);
                    }
                }
            }

            @Override
            public void falha(String msg) {
                // A failed count is only logged, under the "MainActivity" tag; nothing is shown to
                // the user.
                Log.d("MainActivity", String.valueOf(msg));
            }
        });
    }

}
