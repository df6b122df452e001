/*
 * Gives interactors shared plumbing: the app-wide data store and interactor registry read from
 * AppConfig's singleton, and helpers that wrap blocking work in deferred RxJava Observables.
 * runWithTimeout and runVoid run their work only on subscription, once per subscriber, and turn
 * any Throwable into an error event. responseTransformer rejects responses whose business check
 * fails, then maps the rest through a parser.
 */
package com.wellavex.provider.bll.interactor.base;

import com.dalsaria.xfunc.function.Function;
import com.dalsaria.xfunc.function.ThrowingRunnable;
import com.dalsaria.xfunc.function.ThrowingSupplier;
import com.wellavex.provider.bll.app.AppConfig;
import com.wellavex.provider.bll.cache.CoreComponent;
import com.wellavex.provider.bll.di.component.InteractorRegistry;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.TimeUnit;

public class BaseInteractor {


    /**
     * Reads AppConfig on each call and keeps no copy, so it returns whatever component is set at
     * that moment.
     */
    public CoreComponent getDataStore() {
        return AppConfig.getInstance().appComponent;
    }


    public InteractorRegistry getInteractorRegistry() {
        return AppConfig.getInstance().interactorComponent;
    }


    /**
     * The 30 and TimeUnit.SECONDS passed to timeout belong together; change them as a pair.
     */
    public <T> Observable<T> runWithTimeout(final ThrowingSupplier<T> supplier) {
        // defer holds the supplier back until subscription. If no item arrives within the window,
        // the stream ends with a TimeoutException.
        return Observable.defer(() -> callSafely(supplier))
                .timeout(30, TimeUnit.SECONDS);

    }


    private static <T> ObservableSource<T> callSafely(ThrowingSupplier<T> supplier) throws Exception {
        // Any Throwable, Errors included, goes to Observable.error as a value instead of being thrown to the
        // caller.
        try {
            // Observable.just rejects null, so a supplier that returns null throws inside the try
            // and becomes an error event.
            return Observable.just(supplier.call());
        } catch (Throwable error) {
            return Observable.error(error);
        }
    }


    /**
     * Emits no item: success completes empty, and failure ends with the thrown error. No timeout
     * is applied here.
     */
    public Observable<Void> runVoid(ThrowingRunnable runner) {
        return Observable.defer(() -> callVoidSafely(runner));
    }

    private static ObservableSource<Void> callVoidSafely(ThrowingRunnable runner) throws Exception {
        try {
            runner.call();
            return Observable.empty();
        } catch (Throwable error) {
            return Observable.error(error);
        }
    }


    private static <Result extends BaseHttpResponse, T> ObservableSource<T> applyResponse(Function<Result, T> parser, Observable<Result> serverObservable) {
        return serverObservable
                .map((io.reactivex.functions.Function<Result, T>) result -> parseResponse(parser, result));
    }


    /**
     * Meant for compose on a response stream: each response is checked, then passed to parser, and
     * the parser's result becomes the emitted item.
     */
    public static <Result extends BaseHttpResponse, T> ObservableTransformer<Result, T> responseTransformer(final Function<Result, T> parser) {
        return serverObservable -> applyResponse(parser, serverObservable);
    }

    @SuppressWarnings("unchecked")
    private static <T, Result extends BaseHttpResponse> T parseResponse(Function<Result, T> parser, Result response) throws Exception {
        // A failed check turns into the exception from toCompatException. Because this runs inside
        // map, it reaches subscribers as onError.
        if (!response.isBizSucceed(false)) {
            throw response.toCompatException();
        }


        // An exception thrown by the parser also surfaces as onError through map.
        return parser.call(response);
    }

}
