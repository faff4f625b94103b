/*
 * Turns each incoming Firebase data message into a stored Notificacao and a system notification.
 * onMessageReceived takes the "body" and "title" data fields and passes them to
 * createNotification. That method appends the entry to the logged-in user's saved list through
 * SharedPreferenceHelper. It then posts a notification whose tap opens MainActivity, carrying the
 * message and title as extras.
 */
package br.net.valletor.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Notificacao;
import br.net.valletor.app.models.Usuario;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        Log.d(TAG, "Notification Message Body: " + remoteMessage.getData().get("body"));
        // Reads the data payload, not the notification payload; a missing key gives null text or a
        // null title.
        createNotification(remoteMessage.getData().get("body"), remoteMessage.getData().get("title"));
    }

    private void createNotification(String messageBody, String titulo){

        // A stored user is required here, since getId is called on it without a null check.
        Usuario usuario = SharedPreferenceHelper.getUser(MyApplication.myInstanceApp);

        List<Notificacao> notificacoes = SharedPreferenceHelper.getListaNotificacoes(MyApplication.myInstanceApp, usuario.getId());

        Notificacao notificacao = new Notificacao(titulo,messageBody,usuario.getId());

        // A null list means nothing is saved yet for this user, so a new one-item list is written;
        // otherwise the entry is added to the saved list.
        if (notificacoes == null) {
            List<Notificacao> novaLista = new ArrayList<Notificacao>();

            novaLista.add(notificacao);

            SharedPreferenceHelper.setListaNotificacoes(novaLista, MyApplication.myInstanceApp);
        } else {

            SharedPreferenceHelper.addNotificacaoDaGuarda(notificacao, MyApplication.myInstanceApp);
        }

        Intent intent = new Intent(this, MainActivity.class);

        Bundle bundle = new Bundle();

        bundle.putString("msg",messageBody);

        bundle.putString("titulo",titulo);

        intent.putExtras(bundle);

        // SINGLE_TOP makes a MainActivity already at the top receive these extras through
        // onNewIntent instead of starting a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap opens with the latest message.
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_notification) // Ícone de notificação.
                .setContentTitle(titulo) // Título.
                .setContentText(messageBody) // mensagem parte inferior.
                .setAutoCancel(true) // sumir com a notificação apos clicar.
                .setSound(notificationSoundURI) // tocar o som na notificação.
                .setContentIntent(resultIntent) // pendng intent.
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE); // ligar led, som e vibração.

        /**
         * NotificationManager é um serviço do sistema Android para gerenciar as notificações.
         */
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 replaces any notification this app showed with id 0, so only the newest
        // message stays visible.
        notificationManager.notify(0, mNotificationBuilder.build());

    }

}
