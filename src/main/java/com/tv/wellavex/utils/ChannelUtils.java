/*
 * Reads the channel name written into the installed package with Walle once, caches it in a static
 * field, and substitutes "unknow" when none is found; the special-channel and launcher-broadcast
 * checks both compare that cached name with "langchao".
 */
package com.tv.wellavex.utils;

import com.meituan.android.walle.WalleChannelReader;
import com.tv.wellavex.TV_application;

public class ChannelUtils {
    public static final String CHANNEL_KEY = "a";
    //渠道名
    private static String channelName;
    /**
     * 获取渠道名
     */
    public static String getChannel(){
        if(channelName!=null){
            return channelName;
        }
        channelName = WalleChannelReader.getChannel(TV_application.getInstance());
        // With the fallback stored, later calls never query Walle again.
        if(channelName==null){
            channelName = "unknow";
        }
        return channelName;
    }

    public static boolean isSpecialChannel(){
        return getChannel().equals("langchao");
    }

    /**
     * Launcher broadcasts (history, favourites) go to the special channel's launcher only.
     */
    public static boolean isLauncherBroadcastEnabled(){
        return isSpecialChannel();
    }
}
