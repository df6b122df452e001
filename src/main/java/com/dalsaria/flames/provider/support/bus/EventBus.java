/*
 * Keeps one process-wide registry from keys to lists of EventObservable, each backed by its own
 * serialized PublishProcessor. register stores a new observable under a key, send and sendToKey
 * push an object into every processor under that key, and unregister removes and cancels one. Keys
 * default to a class name, so the class given to register must be the exact runtime class of the
 * objects sent.
 */
package com.dalsaria.flames.provider.support.bus;

import android.support.annotation.NonNull;

import com.dalsaria.flames.provider.dal.util.LogUtils;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Description: EventBus
 */
public final class EventBus {
    private static final String TAG = "a";
    /**
     * CopyOnWriteArrayList lets sendToKey iterate a snapshot without locking while register and
     * unregister change the list.
     */
    private ConcurrentHashMap<Object, List<EventObservable>> subscribersMap = new ConcurrentHashMap<>();
    private static boolean debug;

    private EventBus() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * The holder class creates the single instance on first access to getInstance.
     */
    private static class InstanceHolder {
        private static EventBus INSTANCE = new EventBus();
    }

    public static synchronized EventBus getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T>  EventObservable<T> register(@NonNull Class<T> classz) {
        return register(classz.getName(),classz);
    }


    /**
     * Every call adds a new observable, even for a key already present, so one key can feed
     * several listeners and each must be unregistered separately. toSerialized lets several
     * threads call onNext without overlapping.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T >EventObservable<T> register(@NonNull Object key, @NonNull Class<T> classz) {
        List<EventObservable> onSubscribers = subscribersMap.get(key);
        if (onSubscribers == null) {
            onSubscribers = new CopyOnWriteArrayList<>();
            subscribersMap.put(key, onSubscribers);
        }
        io.reactivex.processors.FlowableProcessor flowableProcessor = PublishProcessor.create().toSerialized();
        Flowable flowable = Flowable.empty();
        flowableProcessor.concatWith(flowable);
        flowableProcessor.mergeWith(flowable);

        EventObservable<T> eventObservable = new EventObservable<>(flowableProcessor);
        onSubscribers.add(eventObservable);

        if (debug) {
            LogUtils.d(TAG, "[addCallBack]flowableProcessorMapper: " + subscribersMap);
        }

        return eventObservable;
    }

    public <T> void unregister(@NonNull Class classz, @NonNull EventObservable<T> subscriber) {
        unregister(classz.getName(),subscriber);
    }

    /**
     * Cancels the observable's recorded subscriptions, and drops the key once its list is empty so
     * the map keeps no empty entries.
     */
    public synchronized <T> void unregister(@NonNull Object key, @NonNull EventObservable<T> subscriber) {
        List<EventObservable> onSubscribers = subscribersMap.get(key);
        if (onSubscribers != null) {
            onSubscribers.remove(subscriber);
            subscriber.cancel();

            if (CollectionUtil.isEmpty(onSubscribers)) {
                subscribersMap.remove(key);
            }
        }
        if (debug) {
            LogUtils.d(TAG, "[unregister]flowableProcessorMapper: " + subscribersMap);
        }
    }

    /**
     * Uses the runtime class name, so an event whose class is a subclass does not reach observers
     * registered under its parent class.
     */
    public void send(@NonNull Object obj) {
        sendToKey(obj.getClass().getName(),obj);
    }

    @SuppressWarnings("unchecked")
    public void sendToKey(@NonNull Object key, @NonNull Object obj) {
        List<EventObservable> onSubscribers = subscribersMap.get(key);
        if (!CollectionUtil.isEmpty(onSubscribers)) {
            for (EventObservable subscriber : onSubscribers) {
                subscriber.getProcessor().onNext(obj);
            }
        }
        if (debug) {
            LogUtils.d(TAG, "[send]flowableProcessorMapper: " + subscribersMap);
        }
    }
}
