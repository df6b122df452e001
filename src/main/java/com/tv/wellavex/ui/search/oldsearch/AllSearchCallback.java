/*
 * Receives the popular-search list from the HTTP layer and hands it to SearchActivity to build the
 * suggestion buttons, while failures and errors are ignored.
 */
package com.tv.wellavex.ui.search.oldsearch;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.AllSearchDataBean;

import java.util.ArrayList;

class AllSearchCallback extends HttpCallback<ArrayList<AllSearchDataBean>> {

    final SearchActivity activity;

    AllSearchCallback(SearchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<AllSearchDataBean> list) {

        // A null or empty list leaves the popular area without buttons.
        if (list == null || list.size() <= 0) {
            return;
        }
        activity.addSuggestionButtons(activity, list);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {

    }

    @Override
    public void onError(String info) {

    }
}
