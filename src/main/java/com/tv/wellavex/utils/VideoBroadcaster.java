/*
 * Notifies other apps of history and favorite changes by broadcasting intents with the actions
 * com.tv.history.add, com.tv.favorite.add and com.tv.favorite.del.tolauncher. Each method logs its
 * arguments through XLog before checking ChannelUtils.isLauncherBroadcastEnabled, so the log line
 * appears even when nothing is sent. The calls are independent of one another, need no particular
 * order and keep no state.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.xlog.XLog;

public class VideoBroadcaster {

    public static final String TAG = "h";

    /**
     * 广播添加历史记录
     */
    public static void sendHistoryBroadcast(Context context, String videoId, String vodName, String vodImgUrl, int playType) {
        XLog.debug(TAG, "sendHistoryBroadCast:" + "videoId=" + videoId + "videoName=" + vodName + "playerType=" + playType + "videoImgUrl =" + vodImgUrl);
        // Sent only when the channel enables launcher broadcasts. Every broadcast carries the
        // fixed srcApp "com.tv.wellavex.old".
        if (ChannelUtils.isLauncherBroadcastEnabled()) {
            Intent intent = new Intent("com.tv.history.add");
            intent.putExtra("srcApp", "com.tv.wellavex.old");
            intent.putExtra("videoId", videoId);
            intent.putExtra("videoName", vodName);
            intent.putExtra("videoImgUrl", vodImgUrl);
            // Only the history broadcast carries playerType; the favorite broadcasts send no play
            // type.
            intent.putExtra("playerType", playType);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 广播添加收藏
     */
    public static void sendCollectBroadcast(Context context, String videoId, String vodName, String vodImgUrl) {
        XLog.debug(TAG, "sendCollectBroadCast: " + " videoId=" + videoId + "videoName=" + vodName + "videoImgUrl =" + vodImgUrl);
        if (ChannelUtils.isLauncherBroadcastEnabled()) {
            // Adding a favorite sends the same id, name and image extras as history, without the
            // player type.
            Intent intent = new Intent("com.tv.favorite.add");
            intent.putExtra("srcApp", "com.tv.wellavex.old");
            intent.putExtra("videoId", videoId);
            intent.putExtra("videoName", vodName);
            intent.putExtra("videoImgUrl", vodImgUrl);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 广播取消收藏
     */
    public static void sendCancelCollectBroadcast(Context context, String videoId) {
        XLog.debug(TAG, "sendCollectBroadCast: " + " videoId=" + videoId);
        if (ChannelUtils.isLauncherBroadcastEnabled()) {
            // Removal carries only the video id beside srcApp, so no name or image is needed to
            // cancel a favorite.
            Intent intent = new Intent("com.tv.favorite.del.tolauncher");
            intent.putExtra("srcApp", "com.tv.wellavex.old");
            intent.putExtra("videoId", videoId);
            context.sendBroadcast(intent);
        }
    }

}
