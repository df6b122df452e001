/*
 * Runnable posted to the main thread to report a failed request: it hands the call and exception
 * to onFailure, then calls onStart on the same listener.
 */
package com.dalsaria.www.okhttp.client;

import com.dalsaria.www.okhttp.callback.HttpCallback;

import okhttp3.Call;

class FailureNotifier implements Runnable {
    final HttpClient client;
    final HttpCallback callback;
    /**
     * Null when the failure came from parsing rather than from the network.
     */
    final Call call;
    final Exception exception;


    FailureNotifier(HttpClient client, HttpCallback callback, Call call, Exception exception) {
        this.client = client;
        this.callback = callback;
        this.call = call;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.callback.onFailure(this.call, this.exception);
        this.callback.onStart();
    }
}
