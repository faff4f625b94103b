// Stand-in for Firebase Cloud Messaging (push service): FirebaseMessagingService.
// A plain Service: each start (action com.google.firebase.MESSAGING_EVENT) hands the intent's extras
// on as a RemoteMessage to onMessageReceived (extra "from" is the sender, the others are the data).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            String from = null;
            Map<String, String> data = new HashMap<String, String>();
            for (String key : extras.keySet()) {
                Object valor = extras.get(key);
                if ("from".equals(key)) {
                    from = valor != null ? valor.toString() : null;
                } else if (valor != null) {
                    // Every other extra becomes data, unlike Firebase, which drops its reserved
                    // google.* keys.
                    data.put(key, valor.toString());
                }
            }
            onMessageReceived(new RemoteMessage(from, data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
