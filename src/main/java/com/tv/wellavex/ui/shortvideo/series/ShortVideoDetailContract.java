/*
 * Declares the detail requests that DetailRepository makes and the view methods its response
 * callbacks call, mostly one loaded and one error method per request.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

public interface ShortVideoDetailContract {
    interface DetailActions {
        void fetchDetail(Object tag, String vid);

        void fetchCurrentTime(String currentVid, long nowTime);

        void queryFavorites(Object tag, String vid);

        void uploadFavorite(Object key, String currentVid, boolean add);

        void fetchDingCai(Object tag, String currentVid, String type, int pageNumber);
    }

    interface DetailView {
        void onDetailLoaded(ShortVideoDetailModel model);

        void onDetailError(Throwable e);

        /**
         * key and nowTime are the video id and time given to fetchCurrentTime, returned unchanged.
         */
        void onCurrentTimeLoaded(CurrentTimeData currentTimeData, String key, long nowTime);

        void onCurrentTimeError(Throwable e);

        void onFavoritesLoaded(QueryShortVideoFavoritesBean queryShortVideoFavoritesBean);

        void onFavoritesError(Throwable e);

        /**
         * add is true only when an add was accepted; removals and rejected adds both arrive as
         * false.
         */
        void onFavoriteUploaded(boolean add);

        void onUploadError(Throwable e);

        /**
         * pageNum is the page number the request was sent with.
         */
        void onDingCaiLoaded(DingCaiEntity dingCaiData, int pageNum);

        void onDingCaiError(Throwable e);
    }
}
