// Stand-in for Firebase Cloud Messaging (push service): FirebaseInstanceId, this install's push token.
// No network: the token is made once at random and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import br.net.valletor.app.MyApplication;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** This install's token: read from the app's preferences, or made and stored there the first time. */
    public synchronized String getToken() {
        Context context = MyApplication.myInstanceApp;
        if (context == null) {
            if (token == null) {
                token = novoToken();
            }
            return token;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String salvo = prefs.getString(KEY_TOKEN, null);
        if (salvo == null) {
            salvo = token != null ? token : novoToken();
            prefs.edit().putString(KEY_TOKEN, salvo).apply();
        }
        token = salvo;
        return token;
    }

    private static String novoToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
