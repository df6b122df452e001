/*
 * Callback types that link the home video loader to whatever shows its results.
 */
package com.tv.wellavex.ui.main.video;

import com.tv.wellavex.bean.MainVideoData;

import java.util.List;

public interface VideoDataContract {

    /**
     * 数据获取回调
     */
    interface VideoDataCallback {
        /**
         * append echoes the flag given to onResult for that request.
         */
        void onDataLoaded(List<MainVideoData.MainVideoEntity> models, boolean append);

        void onError(Exception e);
    }

    /**
     * Requests the home video data.
     */
    interface ViewStateCallback {
        void onResult(boolean append);
    }
}
