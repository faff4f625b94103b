package br.net.valletor.app;

import br.net.valletor.app.Notificacoes.NotificacaoServiceMonitor;
import br.net.valletor.app.main.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's application for every test (robolectric.properties): each test starts with the statics that
 * outlive a test as a fresh process has them. ButterKnife's click debounce reopens itself through a
 * post to the main looper, which Robolectric resets between tests.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        // Set before each test: a tap in the last test may have left it false, and the post that
        // would reopen it went away with the reset looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // These statics keep their values from one test to the next in the same JVM, so each is
        // put back to a fresh start.
        MainActivity.isOnline = true;
        NotificacaoServiceMonitor.notification = 0;
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
