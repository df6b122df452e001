/*
 * Delivers the outcome of a home film list request to the loader's weakly held listener. On
 * success it passes the data, and on failure it passes the exception. Each instance carries the
 * append flag of the request that created it.
 */
package com.tv.wellavex.ui.main.video;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.bean.MainVideoData;

import java.util.List;

import okhttp3.Call;

class HomeFilmCallback extends HttpCallback<DataBean<List<MainVideoData.MainVideoEntity>>> {
    final VideoDataLoader presenter;
    final boolean isAppend;

    HomeFilmCallback(VideoDataLoader presenter, boolean isAppend) {
        this.presenter = presenter;
        this.isAppend = isAppend;
    }

    @Override
    public void onFailure(Call call, final Exception e) {
        if (presenter.listener.get() != null) {
            presenter.listener.get().onError(e);
        }
    }

    @Override
    public void onSuccess(final DataBean<List<MainVideoData.MainVideoEntity>> dataBean) {
        VideoDataContract.VideoDataCallback callback = presenter.listener.get();
        // If the listener has been collected or the body is null, the response is dropped without
        // notice.
        if (callback == null || dataBean == null) return;
        callback.onDataLoaded(dataBean.getData(), isAppend);
    }

    @Override
    public void onError(final String status) {
    }
}
