package com.wellavex.provider.bll.interactor.base;

import com.dalsaria.xfunc.function.Function;
import com.dalsaria.xfunc.function.ThrowingRunnable;
import com.dalsaria.xfunc.function.ThrowingSupplier;
import com.wellavex.provider.bll.app.AppConfig;
import com.wellavex.provider.bll.cache.CoreComponent;
import com.wellavex.provider.bll.di.component.InteractorRegistry;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.c.h;
import io.reactivex.q;
import io.reactivex.t;
import io.reactivex.u;

import java.util.concurrent.TimeUnit;

/**
 * Every getter reads the AppConfig singleton, so its components must be set first.
 */
public class BaseInteractor {


    public CoreComponent getDataStore() {
        return AppConfig.getInstance().appComponent;
    }


    public InteractorRegistry getInteractorRegistry() {
        return AppConfig.getInstance().interactorComponent;
    }


    /**
     * The 30 and TimeUnit.SECONDS passed to d belong together; change them as a pair.
     */
    public <T> q<T> runWithTimeout(final ThrowingSupplier<T> supplier) {
        return q.a(() -> callSafely(supplier))
                .d(30, TimeUnit.SECONDS);

    }


    private static <T> t<T> callSafely(ThrowingSupplier<T> supplier) throws Exception {
        // Any Throwable, Errors included, goes to q.a as a value instead of being thrown to the
        // caller.
        try {
            return q.a(supplier.call());
        } catch (Throwable error) {
            return q.a(error);
        }
    }


    public q<Void> runVoid(ThrowingRunnable runner) {
        return q.a(() -> callVoidSafely(runner));
    }

    private static t<Void> callVoidSafely(ThrowingRunnable runner) throws Exception {
        // Only runner's side effects matter; on success no value is passed on.
        try {
            runner.call();
            return q.b();
        } catch (Throwable error) {
            return q.a(error);
        }
    }


    private static <Result extends BaseHttpResponse, T> t<T> applyResponse(Function<Result, T> parser, q<Result> serverObservable) {
        return serverObservable
                .b((h<Result, T>) result -> parseResponse(parser, result));
    }


    /**
     * Every response passes the business check before the parser sees it.
     */
    public static <Result extends BaseHttpResponse, T> u<Result, T> responseTransformer(final Function<Result, T> parser) {
        return serverObservable -> applyResponse(parser, serverObservable);
    }

    @SuppressWarnings("unchecked")
    private static <T, Result extends BaseHttpResponse> T parseResponse(Function<Result, T> parser, Result response) throws Exception {
        // A failed response never reaches the parser; its own compat exception is thrown instead.
        if (!response.isBizSucceed(false)) {
            throw response.toCompatException();
        }


        T result = parser.call(response);

        return result;
    }

}
