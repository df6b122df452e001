/*
 * Empty callback; HttpClient uses its shared instance whenever a request arrives with no callback.
 */
package com.dalsaria.www.okhttp.callback;

import okhttp3.Call;

final class NoOpHttpCallback extends HttpCallback {

    @Override
    public void onSuccess(Object body) {
    }

    @Override
    public void onError(String body) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }
}
