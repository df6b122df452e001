/*
 * Handles the response to VideosLoader.loadFiltered, the same way FirstPageCallback does, except
 * that a non-empty list goes to onDataLoaded. A cleared activity reference drops every outcome. A
 * null body or a null or empty vodlist reports onDataError, and a request failure reports
 * onDataRefresh.
 */
package com.tv.wellavex.ui.video.classify.loader;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.ui.video.classify.VideosActivity;

class NextPageCallback extends HttpCallback<VideosListData> {
    final VideosLoader loader;

    NextPageCallback(VideosLoader videosLoader) {
        this.loader = videosLoader;
    }

    @Override
    public void onSuccess(VideosListData videosListData) {
        VideosActivity activity = loader.activityRef.get();
        if (activity != null){
            boolean hasData = videosListData != null && videosListData.getVodlist() != null && !videosListData.getVodlist().isEmpty();
            if (hasData){
                activity.onDataLoaded(videosListData);
            }else {
                activity.onDataError();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        VideosActivity activity = loader.activityRef.get();
        if (activity != null){
            activity.onDataRefresh();
        }
    }

    /**
     * As in FirstPageCallback, an error body is not passed on.
     */
    @Override
    public void onError(String body) {

    }
}
