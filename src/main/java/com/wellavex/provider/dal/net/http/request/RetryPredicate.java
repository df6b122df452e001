/*
 * Retry test that RxJava calls with the attempt count and the failure to decide whether to
 * resubscribe. A registered retry interceptor decides on its own; otherwise only network errors
 * are retried, up to the request's retry count.
 */
package com.wellavex.provider.dal.net.http.request;

import android.util.Log;

class RetryPredicate implements io.reactivex.functions.BiPredicate<Integer, Throwable> {
    final RequestExecutor executor;
    final UrlRequest request;

    RetryPredicate(RequestExecutor executor, UrlRequest request) {
        this.executor = executor;
        this.request = request;
    }

    @Override
    public boolean test(Integer attempt, Throwable throwable) throws Exception {
        // The manager's settings are read again on every failure, so a change made between retries
        // takes effect right away.
        boolean debug = com.wangjiegulu.dal.request.XHttpManager.getInstance().isDebug();
        com.wangjiegulu.dal.request.core.interceptor.IResponseRetryInterceptor responseRetryInterceptor = com.wangjiegulu.dal.request.XHttpManager.getInstance().getResponseRetryInterceptor();
        if (responseRetryInterceptor != null) {
            if (debug) Log.i(RequestExecutor.TAG, "ResponseRetryInterceptor is not null: "
                    + responseRetryInterceptor.getClass().getCanonicalName() + ", " + throwable);
            // Returning here skips the built-in count and network-error check, so the interceptor
            // alone limits how many retries happen.
            return responseRetryInterceptor.onResponseRetryIntercept(request, attempt, throwable);
        } else {
            if (debug)
                Log.w(RequestExecutor.TAG, "ResponseRetryInterceptor is null, Throwable: " + throwable);
        }
        boolean retry = false;
        // Retries only while attempt ≤ request.getRetryCount() and the throwable passes the check.
        // With request.getRetryCount() == 2, values 1 and 2 may retry, and 3 never does.
        if ((attempt <= request.getRetryCount()) && com.wangjiegulu.dal.request.util.ExceptionUtil.isNetworkError(throwable)) {
            retry = true;
        }
        if (retry && debug) {
            Log.w(RequestExecutor.TAG, "Retry: " + attempt + ", request: " + request);
        }
        return retry;
    }
}
