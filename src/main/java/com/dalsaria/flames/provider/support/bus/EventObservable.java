/*
 * Wraps one FlowableProcessor and records the Subscriptions made by its ResultSubscriber instances
 * so that cancel can end them together. ResultSubscriber requests items in fixed batches and
 * forwards each signal to an overridable handle method. It logs, and does not rethrow, any
 * exception those handlers raise.
 */
package com.dalsaria.flames.provider.support.bus;

import android.support.annotation.NonNull;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.dalsaria.flames.provider.dal.util.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 事件监听的被观察者
 */
public class EventObservable<T> {

    /**
     * 事件处理器
     */
    private io.reactivex.processors.FlowableProcessor<T> processor;

    public EventObservable(@NonNull io.reactivex.processors.FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    @NonNull
    public io.reactivex.processors.FlowableProcessor<T> getProcessor() {
        return processor;
    }

    /**
     * 切换线程
     */
    public Flowable<T> observeOn(Scheduler scheduler) {
        return getProcessor().observeOn(scheduler);
    }

    /**
     * 被观察者订阅订阅关系
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    /**
     * 解除订阅关系
     */
    public void cancel() {

        // Each non-null subscription is cancelled and removed; null entries are skipped and stay
        // in the list.
        Iterator<Subscription> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            Subscription subscription = iterator.next();
            if (null != subscription) {
                subscription.cancel();
                iterator.remove();
            }
        }
    }

    /**
     * 事件订阅者
     */
    public abstract class ResultSubscriber<X> implements Subscriber<X> {

        private Subscription subscription;
        private final String tag = ResultSubscriber.class.getSimpleName();

        /**
         * 初始化请求数量
         */
        private int initialRequest;
        /**
         * 后续每次请求数量
         */
        private int requestCount;

        public ResultSubscriber(int initialRequest, int requestCount) {
            this.initialRequest = initialRequest;
            this.requestCount = requestCount;
        }

        /**
         * Uses the same count for the first request and for each later one.
         */
        public ResultSubscriber(int requestCount) {
            this(requestCount, requestCount);
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            this.subscription = subscription;
            subscriptions.add(this.subscription);
            // With initialRequest 0 nothing is requested here, so no items arrive until demand is
            // added some other way, such as in handleSubscribe.
            if (initialRequest > 0) {
                this.subscription.request(initialRequest);
            }
            try {
                handleSubscribe(subscription);
            } catch (Throwable e) {
                LogUtils.e(tag, e);
            }
        }

        public void handleSubscribe(Subscription subscription) {
        }

        @Override
        public final void onNext(X x) {
            // The next batch is requested before handleNext runs. With ResultSubscriber(1), demand
            // is renewed by one on every item, so the stream keeps flowing one item at a time.
            if (requestCount > 0) {
                subscription.request(requestCount);
            }
            try {
                handleNext(x);
            } catch (Throwable e) {
                LogUtils.e(tag, e);
            }
        }

        public abstract void handleNext(X x);

        @Override
        public final void onComplete() {
            try {
                handleComplete();
            } catch (Throwable e) {
                LogUtils.e(tag, e);
            }
        }

        public void handleComplete() {
        }

        @Override
        public final void onError(Throwable t) {
            // The error is logged before the hook runs, so it is recorded even when handleError is
            // left empty.
            LogUtils.e(tag, t);
            try {
                handleError(t);
            } catch (Throwable e) {
                LogUtils.e(tag, e);
            }
        }

        public void handleError(Throwable t) {
        }
    }
}
