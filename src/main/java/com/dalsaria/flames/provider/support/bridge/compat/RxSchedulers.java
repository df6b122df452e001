package com.dalsaria.flames.provider.support.bridge.compat;

import com.dalsaria.flames.provider.bll.application.configuration.scheduler.BridgeServices;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers and transformers shared by the message screens.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * The network pool registered with the bridge (BridgeServices, set up by AppEnvironment.init).
     */
    public static Scheduler configScheduler() {
        return BridgeServices.getNetBridge();
    }

    public static Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Work on the io pool, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> mainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Work and results both on the io pool.
     */
    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }
}
