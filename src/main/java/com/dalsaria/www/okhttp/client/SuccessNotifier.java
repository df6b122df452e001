/*
 * Runnable posted to the main thread after a body parses: it calls onError with the raw body, then
 * onStart, then onSuccess with the parsed entity.
 */
package com.dalsaria.www.okhttp.client;

import com.dalsaria.www.okhttp.callback.HttpCallback;

class SuccessNotifier implements Runnable {
    final HttpClient client;
    final HttpCallback callback;
    final String body;
    /**
     * Holds the parsed entity from deliverSuccess, not a request tag.
     */
    final Object tag;

    SuccessNotifier(HttpClient client, HttpCallback callback, String body, Object tag) {
        this.client = client;
        this.callback = callback;
        this.body = body;
        this.tag = tag;
    }

    @Override
    public void run() {
        this.callback.onError(this.body);
        this.callback.onStart();
        this.callback.onSuccess(this.tag);
    }
}
