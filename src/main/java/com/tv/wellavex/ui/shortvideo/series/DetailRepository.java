/*
 * Issues the short video detail requests and gives each one a callback bound to this repository.
 * The callback reads viewRef when the response arrives. Holding the view weakly lets it be
 * collected while requests are still in flight.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

public class DetailRepository implements  ShortVideoDetailContract.DetailActions {
    WeakReference<ShortVideoDetailContract.DetailView> viewRef;
    /**
     * Gate for fetchDingCai. True lets one request through, and the call sets it false. Only the
     * failure and error paths of DingCaiCallback set it back to true, so a success leaves it
     * false.
     */
    boolean loading = true;

    public DetailRepository(ShortVideoDetailContract.DetailView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void fetchDetail(Object tag, String currentVid) {
        ApiRequests.getShortVideoDetail(tag, currentVid, new DetailCallback(this));
    }

    @Override
    public void fetchCurrentTime(String currentVid, long nowTime) {
        // The request tag is fixed. The video id and nowTime travel in the callback, so the view
        // receives them along with the server time.
        ApiRequests.getNowTime((Object) "cur_time", new CurrentTimeCallback(this, currentVid, nowTime));
    }

    @Override
    public void queryFavorites(Object tag, String currentVid) {
        // With no stored user id, "0" is sent.
        ApiRequests.queryShortVideoFavorites(tag, currentVid, SpUtil.getString(SpUtil.SpKey.USER_ID, "0"), new FavoritesQueryCallback(this));
    }

    @Override
    public void uploadFavorite(Object key, String currentVid, boolean addFavorite) {
        ApiRequests.uploadShortVideoFavorites(key, currentVid, SpUtil.getString(SpUtil.SpKey.USER_ID, "0"), addFavorite, new FavoritesUploadCallback(this, addFavorite));
    }

    @Override
    public void fetchDingCai(Object tag, String currentIndex, String currentVid, int pageNumber) {
        if (loading) {
            loading = false;
            ApiRequests.postDingCai(tag, currentIndex, currentVid, pageNumber, new DingCaiCallback(this, pageNumber));
        }
    }
}
