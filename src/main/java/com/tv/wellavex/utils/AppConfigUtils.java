/*
 * Static helpers that turn server app entities into download entries, map label and tab keys to
 * drawable ids and analytics event names, and keep user settings in SpUtil preferences. The
 * setters write the preference first and only then act on it. setChildLock posts a
 * ChildLockChangedEvent, so subscribers that call isChildLockOn see the new value, and setPlayMode
 * pushes the matching decoder choice into the shared HqPlayerConfig singleton. Getters fall back
 * to fixed defaults when nothing has been saved yet.
 */
package com.tv.wellavex.utils;

import android.os.Build;
import android.support.annotation.IntRange;
import android.text.TextUtils;

import com.dalsaria.hqplayer.HqPlayerConfig;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.bridelor.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.base.event.ChildLockChangedEvent;

public class AppConfigUtils {
    /**
     * @return 转化 AppBaseEntity 为 DownloadEntry
     */
    public static DownloadEntry toDownloadEntry(AppBaseEntity appBaseEntity) {

        // Arguments are positional, so their order must follow the DownloadEntry constructor; two
        // same-typed getters swapped here would still compile but fill the wrong fields. A null
        // entity throws a NullPointerException at the first getter.
        return new DownloadEntry(appBaseEntity.getAppid(),           //唯一标识
                appBaseEntity.getDownurl(),          //下载地址
                appBaseEntity.getApptitle(),         //下载文件名
                appBaseEntity.getIcon(),             //文件图标
                appBaseEntity.getPackname(),         //包名
                appBaseEntity.getLength(),           //文件长度
                appBaseEntity.getMd5v(),             //文件md5
                appBaseEntity.getReurl(),            //下载完成请求地址
                appBaseEntity.getReurl2());          //安装完成请求地址

    }

    /**
     * @return 图标
     */
    public static int getLabelIcon(String labelName) {
        // Null and empty names return -1 before the switch, because a String switch on null would
        // throw.
        if (TextUtils.isEmpty(labelName)) {
            return -1;
        }
        // Matching is exact and case-sensitive, so "Star" falls through to -1; note that "live"
        // maps to the lable_livetv drawable.
        switch (labelName) {
            case "star":
                return R.drawable.lable_star;
            case "album":
                return R.drawable.lable_album;
            case "free":
                return R.drawable.lable_free;
            case "only":
                return R.drawable.lable_only;
            case "pay":
                return R.drawable.lable_pay;
            case "tencent":
                return R.drawable.lable_tencent;
            case "debut":
                return R.drawable.lable_debut;
            case "iqiyi":
                return R.drawable.lable_iqiyi;
            case "live":
                return R.drawable.lable_livetv;
            case "vip":
                return R.drawable.lable_vip;
            case "prevue":
                return R.drawable.lable_prevue;
        }
        // -1 is not a valid resource id, so callers must check for it before loading a drawable.
        return -1;
    }

    /**
     * 是否开启儿童锁
     *
     * @return true，开启；false，关闭
     */
    public static boolean isChildLockOn() {
        // Defaults to false, so a fresh install starts with the lock off.
        return SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCK, false);
    }

    /**
     * 设置儿童锁状态
     *
     * @param childLockOn 状态值
     */
    public static void setChildLock(boolean childLockOn) {
        SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCK, childLockOn);
        // Posted after the write so any subscriber reading isChildLockOn sees the new state.
        EventBus.getInstance().post(new ChildLockChangedEvent());
    }

    /**
     * 获取播放模式（1、自适应；2、软解码；3、系统解码）
     *
     * @return 播放方式的状态值
     */
    public static int getPlayMode() {
        // Returns 1 (adaptive) until setPlayMode has stored a value.
        return SpUtil.getInt(SpUtil.SpKey.SP_KEY_PLAY_MODE, 1);
    }

    /**
     * 设置播放模式（1、自适应；2、软解码；3、系统解码）
     *
     * @param playMode 播放方式的状态值
     */
    public static void setPlayMode(@IntRange(from = 1, to = 3) int playMode) {
        // The mode is stored before the player is reconfigured, and a value outside 1 to 3 is
        // still saved while the switch below leaves the player types unchanged.
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_PLAY_MODE, playMode);
        // MiTV3S、MiTV4 且系统为 Android 6.0 时单独开启
        boolean openHard = false;
        // Hardware decoding is on only for these two models on API 23; every other device gets
        // false, so each call resets the flag rather than keeping a previous value.
        if ("MiTV3S".equals(Build.MODEL) || "MiTV4".equals(Build.MODEL))
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
                openHard = true;
        HqPlayerConfig.getInstance().setOpenHard(openHard);
        switch (playMode) {
            // Adaptive picks the EXO player on API 16 and above, and the hardware IJK player below
            // that.
            case 1:
                //自适应
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    HqPlayerConfig.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.EXO_PLAYER});
                else
                    HqPlayerConfig.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.IJK_PLAYER_HARD});
                break;
            case 2:
                //软解
                HqPlayerConfig.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.IJK_PLAYER_SOFT});
                // Soft mode also sets the soft-decode option to 5 alongside the IJK soft player
                // type.
                HqPlayerConfig.getInstance().setSoftDecodeOption(5);
                break;
            case 3:
                //系统解码
                HqPlayerConfig.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.SYSTEM_PLAYER});
                break;
            default:
                break;
        }
    }

    /**
     * 获取短视频是否启动显示广告
     *
     * @return true，显示；false，不显示
     */
    public static boolean isShortVideoAdShown() {
        // Off unless the preference has been written as true.
        return SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IS_SHOW_SHORT_VIDEO_AD, false);
    }

    /**
     * Maps a tab key to its click analytics event name and returns null for any key not listed,
     * e.g. "search" gives null. tabName must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static String getClickEventName(String tabName) {
        String event = null;
        switch (tabName) {
            case "home":
                event = "click_home";
                break;
            case "video":
                event = "click_video";
                break;
            case "live":
                event = "click_live";
                break;
            case "film":
                event = "click_tabmovie";
                break;
            case "variety":
                event = "click_tabzongyi";
                break;
            case "teleplay":
                event = "click_tabtv";
                break;
            case "shortVideoTag":
                event = "click_xiaoshipin";
                break;
            case "vip":
                event = "click_vip";
                break;
            case "mine":
                event = "click_mine";
                break;
            case "app":
                event = "click_app";
                break;
            case "child":
                event = "click_shaoer";
                break;
            case "sport":
                event = "click_tab_sport";
                break;
            case "comic":
                event = "click_tab_dongman";
                break;
            case "fit":
                event = "click_tab_jianshen";
                break;
            case "channel":
                event = "click_tab_pindao";
                break;
        }
        return event;
    }
}
