/*
 * Runs one HTTP call each time an Observable created from it is subscribed. First the shared
 * request interceptors adjust the request. Then a call is built from the request's url, headers
 * and parameters and executed synchronously on the executor's shared client. The body is parsed
 * into the given type and emitted once, followed by completion. Failures are thrown out of
 * subscribe, which Observable.create turns into onError.
 */
package com.wellavex.provider.dal.net.http.request;

import com.wangjiegulu.dal.request.XHttpManager;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequestBuilder;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends one request on RequestExecutor's client when subscribed and emits the answer parsed into
 * the type. The registered request interceptors run once, before the first try.
 */
class RequestOnSubscribe<T> implements ObservableOnSubscribe<T> {
    final RequestExecutor executor;
    final UrlRequest request;
    final Type type;
    /**
     * Set once the interceptors have run, so resubscribing to the same instance (a retry, for
     * example) does not apply them to the request again.
     */
    private boolean intercepted;

    RequestOnSubscribe(RequestExecutor executor, UrlRequest request, Type type) {
        this.executor = executor;
        this.request = request;
        this.type = type;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        // The lock on this instance stops two concurrent subscriptions from both running the
        // interceptors. The network call itself runs outside the lock.
        synchronized (this) {
            if (!intercepted) {
                // The flag is set before the loop runs, so an interceptor that throws is not run
                // again when the stream is resubscribed.
                intercepted = true;
                for (IRequestInterceptor interceptor : XHttpManager.getInstance().getRequestInterceptorList()) {
                    try {
                        interceptor.onRequestIntercept(request);
                    } catch (Exception e) {
                        // Exceptions pass through unchanged. Any other Throwable, such as an
                        // Error, is wrapped so subscribe can still throw it.
                        throw e;
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
            }
        }

        XRequestBuilder builder = XRequestBuilder.create();
        builder.url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // File parameters take priority: a request with files always goes multipart, whatever its
        // method. Otherwise only the exact string "Post" selects a form body, and anything else,
        // "POST" included, puts the parameters in the query.
        if (!request.getFileParameters().isEmpty()) {
            RequestExecutor.applyMultipartBody(builder, request);
        } else if ("Post".equals(request.getMethod())) {
            RequestExecutor.applyFormBody(builder, request);
        } else {
            RequestExecutor.applyQueryParams(builder, request);
        }

        String body;
        // execute blocks the subscribing thread until the answer arrives.
        Response response = RequestExecutor.client.newCall(builder.build()).execute();
        try {
            // A non-2xx status becomes an IOException naming the code and url, for example "HTTP
            // 404 for " followed by the url.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.getUrl());
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                throw new IOException("Empty response for " + request.getUrl());
            }
            body = responseBody.string();
        } finally {
            // Closing in finally releases the response whether reading the body succeeded or
            // threw.
            response.close();
        }
        // A String type returns the raw body unparsed. Any other type goes through Gson, which
        // yields null for an empty body, and the check below catches that.
        T result = type == String.class ? (T) body : DalGsonHelper.getOriginalGson().<T>fromJson(body, type);
        if (result == null) {
            throw new IOException("Empty response for " + request.getUrl());
        }
        // If the subscriber disposed during the call, the parsed result is dropped and nothing is
        // signalled.
        if (!emitter.isDisposed()) {
            emitter.onNext(result);
            emitter.onComplete();
        }
    }
}
