package com.wellavex.provider.support.bridge.compat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers and transformers shared by interactors and presenters.
 * <p>
 * Methods named after a thread return a {@link Scheduler} (for subscribeOn / observeOn).
 * The others return a transformer for compose(), usable on an Observable and on a Single.
 * Requests run on the io scheduler, results reach the view on the Android main thread.
 */
public final class SchedulerCompat {

    private SchedulerCompat() {
    }

    /**
     * A transformer that works on Observable and Single chains alike.
     */
    public abstract static class CompatTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {
    }

    // ---------------------------------------------------------------- schedulers

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getMainScheduler() {
        return mainThread();
    }

    public static Scheduler mainScheduler() {
        return mainThread();
    }

    public static Scheduler main() {
        return mainThread();
    }

    public static Scheduler toMainThread() {
        return mainThread();
    }

    public static Scheduler observeScheduler() {
        return mainThread();
    }

    public static Scheduler downstreamSchedulers() {
        return mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler ioThread() {
        return io();
    }

    public static Scheduler network() {
        return io();
    }

    public static Scheduler requestScheduler() {
        return io();
    }

    /**
     * Applied with subscribeOn by the interactors: the request leaves the caller's (main) thread.
     */
    public static Scheduler mainThreadTransformer() {
        return io();
    }

    public static Scheduler getWorkScheduler() {
        return io();
    }

    public static Scheduler workScheduler() {
        return io();
    }

    public static Scheduler toBackground() {
        return io();
    }

    public static Scheduler upstreamSchedulers() {
        return io();
    }

    public static Scheduler observeOnIo() {
        return io();
    }

    public static Scheduler computation() {
        return Schedulers.computation();
    }

    /**
     * Database work runs one task at a time.
     */
    public static Scheduler db() {
        return Schedulers.single();
    }

    // ---------------------------------------------------------------- scheduling transformers

    private static <T> CompatTransformer<T> schedule(final Scheduler subscribeOn, final Scheduler observeOn) {
        return new CompatTransformer<T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
                return observeOn == null ? observable : observable.observeOn(observeOn);
            }

            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                Single<T> single = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
                return observeOn == null ? single : single.observeOn(observeOn);
            }
        };
    }

    /**
     * Subscribe on io, observe on the main thread.
     */
    public static <T> CompatTransformer<T> ioToMain() {
        return schedule(io(), mainThread());
    }

    public static <T> CompatTransformer<T> applySchedulers() {
        return ioToMain();
    }

    public static <T> CompatTransformer<T> observableIoToMain() {
        return ioToMain();
    }

    public static <T> CompatTransformer<T> singleIoToMain() {
        return ioToMain();
    }

    public static <T> CompatTransformer<T> observableSchedulers() {
        return ioToMain();
    }

    public static <T> CompatTransformer<T> schedulers() {
        return ioToMain();
    }

    public static <T> CompatTransformer<T> requestTransformer() {
        return ioToMain();
    }

    public static <T> CompatTransformer<T> requestCompat() {
        return ioToMain();
    }

    public static <T> CompatTransformer<T> pollTransformer() {
        return ioToMain();
    }

    public static <T> CompatTransformer<T> pollingCompat() {
        return ioToMain();
    }

    /**
     * Subscribe on the database scheduler, observe on the main thread.
     */
    public static <T> CompatTransformer<T> observableDbToMain() {
        return schedule(db(), mainThread());
    }

    /**
     * Subscribe and observe on io.
     */
    public static <T> CompatTransformer<T> ioToIo() {
        return schedule(io(), io());
    }

    public static <T> CompatTransformer<T> ioTransformer() {
        return ioToIo();
    }

    /**
     * Only moves the subscription (the request) to io; the caller picks the observing thread.
     */
    public static <T> CompatTransformer<T> networkSchedulers() {
        return schedule(io(), null);
    }

    public static <T> CompatTransformer<T> defaultTransformer() {
        return networkSchedulers();
    }

    public static <T> CompatTransformer<T> subscribeScheduler() {
        return networkSchedulers();
    }

    /**
     * Only observes on the main thread.
     */
    public static <T> CompatTransformer<T> mainTransformer() {
        return schedule(null, mainThread());
    }

    // ---------------------------------------------------------------- lifecycle transformers

    /**
     * Runs the action once the stream ends, on success, error or dispose.
     */
    public static <T> CompatTransformer<T> observableFinally(final Action action) {
        return new CompatTransformer<T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doFinally(action);
            }

            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.doFinally(action);
            }
        };
    }

    public static <T> CompatTransformer<T> observableDoFinally(Action action) {
        return observableFinally(action);
    }

    public static <T> CompatTransformer<T> applyFinally(Action action) {
        return observableFinally(action);
    }

    public static <T> CompatTransformer<T> finallyTransformer(Action action) {
        return observableFinally(action);
    }

    /**
     * Runs the action just before the stream signals completion or error downstream.
     */
    public static <T> CompatTransformer<T> doOnTerminate(final Action action) {
        return new CompatTransformer<T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doOnTerminate(action);
            }

            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.doOnTerminate(action);
            }
        };
    }

    /**
     * Runs the action after the stream signalled completion or error downstream.
     */
    public static <T> CompatTransformer<T> afterTerminate(final Action action) {
        return new CompatTransformer<T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doAfterTerminate(action);
            }

            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.doAfterTerminate(action);
            }
        };
    }

    /**
     * Hands the message of an error to the consumer; the error still goes on downstream.
     */
    public static <T> CompatTransformer<T> errorConsumer(final Consumer<String> consumer) {
        final Consumer<Throwable> onError = throwable -> consumer.accept(throwable.getMessage());
        return new CompatTransformer<T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doOnError(onError);
            }

            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.doOnError(onError);
            }
        };
    }
}
