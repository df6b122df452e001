/*
 * Reports the result of the request started by DetailRepository.fetchDingCai, and reopens the
 * repository's loading gate when the request fails.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;

class DingCaiCallback extends HttpCallback<DingCaiEntity> {
    final DetailRepository repository;
    /**
     * Page number of the request, passed back to onDingCaiLoaded as pageNum.
     */
    final int position;

    DingCaiCallback(DetailRepository repository, int position) {
        this.repository = repository;
        this.position = position;
    }

    @Override
    public void onSuccess(DingCaiEntity t) {
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view != null) view.onDingCaiLoaded(t, position);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // Reset before the view is checked, so a later fetchDingCai can retry even if the view is
        // gone.
        repository.loading = true;
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view != null) view.onDingCaiError(e);
    }

    @Override
    public void onError(String msg) {

        // Same reset as onFailure, without notifying the view.
        repository.loading = true;
    }
}
