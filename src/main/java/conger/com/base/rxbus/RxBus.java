/*
 * Serves one shared event bus: events go to every current subscriber whose type matches.
 */
package conger.com.base.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus: posted objects reach every subscriber of their class.
 */
public class RxBus {
    /**
     * volatile makes the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private static volatile RxBus sDefault;
    /**
     * Serializing the subject lets post be called from any thread; a PublishSubject delivers only
     * the events posted after a subscription starts.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses of the class asked for.
        return bus.ofType(eventType);
    }
}
