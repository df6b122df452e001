/*
 * Stores the server's list of allowed statistics method names in StatisticsApi.methodList when a
 * response with data arrives. Errors and failures are ignored, which leaves the list null, so the
 * next gated statistics call fetches it again.
 */
package com.tv.wellavex.api;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.DataBean;

import java.util.ArrayList;

final class MethodListCallback extends HttpCallback<DataBean<ArrayList<String>>> {
    @Override
    public void onSuccess(DataBean<ArrayList<String>> response) {
        if (response != null && response.getData() != null) {
            StatisticsApi.methodList = response.getData();
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
