package br.net.valletor.app;

import android.app.Application;
import android.content.Context;

import com.orm.SugarContext;

/**
 * The application: keeps its context for code that has none (Firebase services, Login) and sets
 * up SugarORM for Relatorio.
 */
public class MyApplication extends Application {

    public static Context myInstanceApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else reads it; it is null until this method has run.
        myInstanceApp = this;
        SugarContext.init(this);
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on real devices, so this cleanup is not guaranteed to
        // run.
        SugarContext.terminate();
        super.onTerminate();
    }
}
