/*
 * Adapts a URL, a parameter map and a response type into an Observable source. Each subscription
 * hands its emitter to HttpUtils.getWithCallback, which sends a form POST on a new thread and
 * emits the parsed result from that thread.
 */
package com.dalsaria.flames.provider.http;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

final class GetOnSubscribe<T> implements ObservableOnSubscribe<T> {
    final String url;
    final Map params;
    final Class responseType;

    GetOnSubscribe(String url, Map params, Class responseType) {
        this.url = url;
        this.params = params;
        this.responseType = responseType;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        HttpUtils.getWithCallback(this.url, this.params, emitter, this.responseType);
    }
}
