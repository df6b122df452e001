/*
 * Reports one video play to the statistics API, the analytics reporter and the watch API. The same
 * time-based click id goes to both server calls. Static lists keep every click id and played video
 * id, and the method is synchronized on the class so the appends do not interleave.
 */
package com.tv.wellavex.utils.stats;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;

import java.util.ArrayList;
import java.util.List;

public class PlayTracker {

    private static List<String> playedIds = new ArrayList<>();
    private static List<String> clickIds = new ArrayList<>();

    /**
     * Report play statistics and remember which videos have been played.
     *
     * @param videoId the video id.
     * @param groupId the group id of the video.
     */
    synchronized public static void playVideo(String videoId, String groupId, int index) {
        try {

            // The fixed prefix plus the current millisecond, so two plays in the same millisecond
            // share an id.
            String clickId = "vedio_click" + System.currentTimeMillis();

            clickIds.add(clickId);

            StatisticsApi.sendSeletonAdd(TV_application.getInstance(), videoId, groupId, index, clickId, new LoggingCallback());

            playedIds.add(videoId);

            StatisticsReporter.getInstance().reportEvent("click_detail_play");
            ApiRequests.reportWatch(clickId, SpUtil.getString(SpUtil.SpKey.USER_ID,"0"), videoId);

        }catch (Exception e){
            // A throwing step is printed and swallowed, and the steps after it are skipped.
            e.printStackTrace();
        }
    }

}
