/*
 * HTTP callback that only writes outcomes to XLog at debug level under tag "b": non-null success
 * data through its toString, failures through their exception, and error strings; nothing else
 * happens.
 */
package com.tv.wellavex.api;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.xlog.XLog;

import okhttp3.Call;

public class LoggingCallback<T> extends HttpCallback<T> {
    private static final String TAG = "b";

    @Override
    public void onSuccess(T data) {
        if (data != null) {
            XLog.debug(TAG, "onSuccess -> " + data.toString());
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        XLog.debug(TAG, "onError -> " + e);
    }

    @Override
    public void onError(String error) {
        XLog.debug(TAG, "onDefault -> " + error);
    }
}
