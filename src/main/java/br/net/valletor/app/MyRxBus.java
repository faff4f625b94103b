package br.net.valletor.app;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: screens post events (e.g. CloseActivity, PegarCpfTelefoneEvent) and others
 * subscribed to getEvents() receive them.
 */
public class MyRxBus {

    private static MyRxBus instance;

    /**
     * The serialized wrapper lets post be called from several threads at once. PublishSubject
     * delivers only events posted after a subscriber joins.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    /**
     * Synchronized so two threads cannot each create their own bus.
     */
    public static synchronized MyRxBus getInstance() {
        if (instance == null) {
            instance = new MyRxBus();
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> getEvents() {
        return bus;
    }
}
