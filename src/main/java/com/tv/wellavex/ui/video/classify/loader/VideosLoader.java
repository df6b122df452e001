/*
 * Starts list requests for VideosActivity and routes each response through a callback that holds
 * this loader. The weak activityRef lets those callbacks drop results once the activity is gone.
 * loadVideos uses FirstPageCallback, and loadFiltered uses NextPageCallback.
 */
package com.tv.wellavex.ui.video.classify.loader;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.video.classify.VideosActivity;

import java.lang.ref.WeakReference;

public class VideosLoader {

    WeakReference<VideosActivity> activityRef;

    public VideosLoader(VideosActivity videosActivity) {
        this.activityRef = new WeakReference<>(videosActivity);
    }

    public void loadVideos(int classId){
        ApiRequests.loadSyncClass(classId,"",new FirstPageCallback(this));
    }

    public void loadFiltered(int classId,
                                String area,
                                String lang,
                                String ord,
                                String aca,
                                String filterValue,
                                String vipStatus,
                                String theType,
                                String theTime,
                                String payType){
        // Values go to the request in a different order from the parameters, with theType and
        // payType before vipStatus. classId is turned into a string, so 12 becomes "12".
        ApiRequests.loadVideosList(area,lang,ord,""+classId,aca,theType,payType,vipStatus,filterValue,theTime,""
                ,new NextPageCallback(this));
    }
}
