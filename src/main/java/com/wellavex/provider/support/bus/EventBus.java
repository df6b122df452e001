package com.wellavex.provider.support.bus;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: one stream per registration, keyed by the event class.
 * <p>
 * register(Foo.class) returns a new stream; post(foo) hands foo to every stream registered for
 * foo's exact class. unregister with the same class and the same stream stops the stream's
 * deliveries. An event posted while nothing is registered for its class is dropped.
 * AppEventBus, RxBus, EventDispatcher, RxEventBus and RxEventCenter are other names for this bus.
 */
public final class EventBus {

    private final Map<Class<?>, List<FlowableProcessor<Object>>> processors = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private EventBus() {
    }

    private static class InstanceHolder {
        private static final EventBus INSTANCE = new EventBus();
    }

    public static EventBus getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static EventBus get() {
        return getInstance();
    }

    public static EventBus getDefault() {
        return getInstance();
    }

    public static EventBus getBus() {
        return getInstance();
    }

    /**
     * A new stream of the events of this class.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Flowable<T> register(Class<T> eventClass) {
        List<FlowableProcessor<Object>> list = processors.get(eventClass);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            processors.put(eventClass, list);
        }
        Object sticky = stickyEvents.get(eventClass);
        FlowableProcessor<Object> processor = (sticky == null
                ? PublishProcessor.create() : BehaviorProcessor.createDefault(sticky)).toSerialized();
        list.add(processor);
        return (Flowable<T>) processor;
    }

    public <T> Flowable<T> observe(Class<T> eventClass) {
        return register(eventClass);
    }

    public <T> Flowable<T> toObservable(Class<T> eventClass) {
        return register(eventClass);
    }

    /**
     * Stops the deliveries to a stream that register returned for this class.
     */
    public synchronized void unregister(Class<?> eventClass, Flowable<?> stream) {
        List<FlowableProcessor<Object>> list = processors.get(eventClass);
        if (list != null) {
            list.remove(stream);
            if (list.isEmpty()) {
                processors.remove(eventClass);
            }
        }
    }

    public void unobserve(Class<?> eventClass, Flowable<?> stream) {
        unregister(eventClass, stream);
    }

    public void remove(Class<?> eventClass, Flowable<?> stream) {
        unregister(eventClass, stream);
    }

    public void unsubscribe(Class<?> eventClass, Flowable<?> stream) {
        unregister(eventClass, stream);
    }

    /**
     * Hands the event to every stream registered for its class.
     */
    public void post(Object event) {
        List<FlowableProcessor<Object>> list = processors.get(event.getClass());
        if (list != null) {
            for (FlowableProcessor<Object> processor : list) {
                processor.onNext(event);
            }
        }
    }

    /**
     * As {@link #post(Object)}; with sticky, the event is also kept and handed to the streams of
     * its class registered later.
     */
    public void post(Object event, boolean sticky) {
        if (sticky) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }
}
