/*
 * Listener contract for one request: onStart and onRequest are optional hooks, onSuccess, onError
 * and onFailure must be implemented, and DEFAULT is a shared no-op.
 */
package com.dalsaria.www.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class HttpCallback<T> {
    public static HttpCallback DEFAULT = new NoOpHttpCallback();

    public void onStart() {}

    public abstract void onSuccess(T body);

    public abstract void onError(String body);

    public void onRequest(Request original) {}

    public abstract void onFailure(Call call, Exception e);
}
