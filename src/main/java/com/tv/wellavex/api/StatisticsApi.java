/*
 * Sends playback, navigation, download and recommendation statistics as POST or GET requests
 * through ApiClient, mostly with no callback. Reports take one of three paths: they encrypt their
 * own values and call requestTyped, send raw values through requestPlainTyped, or go through
 * postTongji. postTongji sends only events named in the server-supplied methodList. That list
 * starts null: the first gated report triggers fetchMethodList and is dropped, and
 * MethodListCallback fills the list for later calls. Signed reports hash a sorted plaintext copy
 * of their fields with buildQuery, while the request itself carries the encrypted copy.
 */
package com.tv.wellavex.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalsaria.mimir.api.device.DeviceInfo;
import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.BuildConfig;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.crypto.Md5;
import com.tv.wellavex.utils.dataUtil.MiscUtils;
import com.tv.wellavex.utils.dataUtil.RomInfo;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StatisticsApi {
    private static final String TAG = "f";
    /**
     * Allowed tongji method names; null until MethodListCallback stores a response.
     */
    static ArrayList<String> methodList;

    /**
     * Sends raw values through requestPlainTyped; a type of -1 means the type field is left out.
     */
    public static void sendSeletonAdd(Context context, String aid, String soukey, int type, Object tag, HttpCallback<String> callback) {
        String url = URLs.DES_TEST_SEND_SELETON_ADD;
        DeviceIdUtils deviceIdUtils = new DeviceIdUtils();

        HashMap map = new HashMap();
        map.put("deviceid", deviceIdUtils.getDeviceId(context));
        map.put("aid", aid);
        if (type != -1) {
            map.put("type", "" + type);
        }

        map.put("soukey", soukey);

        ApiClient.requestPlainTyped(8193, url, map, callback, tag);
    }

    /**
     * Encrypts topicId here; requestTyped then adds the encrypted common parameters and the device
     * and user ids.
     */
    public static void addLiveSubject(String topicId, Object tag, HttpCallback<String> httpCallback) {
        String url = URLs.LIVE_SUBJECT_ADD;
        Map map = new HashMap();
        map.put("topicId", ApiClient.encrypt(topicId));
        ApiClient.requestTyped(8193, url, map, httpCallback, tag);
    }

    public static void reportAlbumTrail(String vodId, String cId, Object tag, HttpCallback<String> httpCallback) {
        String url = URLs.DES_TEST_URL_ALBUM_STATICTRAL;
        Map map = new HashMap();
        map.put("cId", ApiClient.encrypt(cId));
        map.put("vodId", ApiClient.encrypt(vodId));
        ApiClient.requestTyped(8193, url, map, httpCallback, tag);
    }

    public static void fetchAlbumVisit(String topicId, HttpCallback<VideosListData> callback) {
        String url = URLs.DES_TEST_URL_ALBUM_VISIT;
        String tag = "get_Album_list_visit_data";
        Map map = new HashMap();

        map.put("topicId", ApiClient.encrypt(topicId));
        ApiClient.requestTyped(8193, url, map, callback, tag);
    }

    /**
     * Nav id "21" routes to the home-item visit endpoint, and any other nav id goes to the common
     * statistic. ixId also serves as the request tag.
     */
    public static void reportVisit(String ixId, String navId) {
        if (ixId == null) {
            return;
        }
        LoggingCallback httpCallback = new LoggingCallback();
        if (Integer.toString(21).equals(navId)) {
            fetchHomeItemVisit(ixId, ixId, httpCallback);
        } else {
            reportMainStatistic(ixId, ixId, httpCallback);
        }

    }

    public static void fetchHomeItemVisit(String ixId, Object tag, HttpCallback<VideosListData> callback) {
        String url = URLs.DES_TEST_URL_HOME_ITEM_VISIT;
        Map map = new HashMap();
        map.put("ixId", ApiClient.encrypt(ixId));
        ApiClient.requestTyped(8193, url, map, callback, tag);
    }

    public static void reportMainStatistic(String ixid, Object tag, HttpCallback<String> httpCallback) {
        String url = URLs.MAIN_COMMON_STATISTIC;
        Map map = new HashMap();
        map.put("ixid", ApiClient.encrypt(ixid));
        ApiClient.requestTyped(8193, url, map, httpCallback, tag);
    }

    public static void reportLiveStatistic(String ixid, Object tag, HttpCallback<String> httpCallback) {
        String url = URLs.MAIN_LIVE_STATISTIC;
        Map map = new HashMap();
        map.put("ixid", ApiClient.encrypt(ixid));
        ApiClient.requestTyped(8193, url, map, httpCallback, tag);
    }

    public static void reportShortVideoShare(String vid, Object tag, HttpCallback<VideosListData> callback) {
        String url = URLs.SHORT_VEDIO_SHARE_CLICK;
        Map map = new HashMap();
        map.put("vid", ApiClient.encrypt(vid));
        ApiClient.requestTyped(8193, url, map, callback, tag);
    }

    /**
     * Posts a play count with plain values; userid falls back to "0" when none is stored.
     */
    public static void reportDianboCount(String aid) {
        if (aid == null) {
            return;
        }
        String url = "http://api.store.example/v2/appsou/dianbocount/";
        HashMap map = new HashMap();
        map.put("type", "100");
        map.put("aid", aid);
        DeviceIdUtils deviceIdUtils = new DeviceIdUtils();
        String deviceid = deviceIdUtils.getDeviceId(TV_application.getInstance());
        map.put("userid", SpUtil.getString(SpUtil.SpKey.USER_ID, "0"));
        map.put("deviceid", deviceid);
        sendRequest(url, RequestMethod.POST, map);
    }

    /**
     * Null params or an empty URL send nothing. A null method means GET, and a method other than
     * GET or POST also sends nothing. The null callback makes requestPlainTyped parse the response
     * as String, and each call gets a random tag.
     */
    public static void sendRequest(String url, RequestMethod requestMethod, Map<String, String> params) {
        if (params == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String tag = MiscUtils.randomCode();
        if (requestMethod == null) {
            requestMethod = RequestMethod.GET;
        }
        // 8194 is GET, 8193 is POST
        if (requestMethod == RequestMethod.GET) {
            ApiClient.requestPlainTyped(8194, url, params, null, tag);
        } else if (requestMethod == RequestMethod.POST) {
            ApiClient.requestPlainTyped(8193, url, params, null, tag);
        }
    }

    /**
     * The caller's map is the one sent, and it gains the plain common parameters in place.
     */
    public static void reportDownloadApp(Map<String, String> params, HttpCallback<String> httpCallback) {
        String url = URLs.DOWNLOAD_APP_STATISTIC;
        String tag = "";
        ApiClient.requestPlainTyped(8193, url, params, httpCallback, tag);
    }

    public static void reportDownloadStatus(String rand, String msg, int status, String packageName, HttpCallback<String> httpCallback) {
        String url = URLs.DOWNLOAD_APP_STATISTIC;
        Map map = new HashMap();
        map.put("rand", rand);
        map.put("msg", msg);
        map.put("status", "" + status);
        map.put("packagename", packageName);
        String tag = "";
        ApiClient.requestPlainTyped(8193, url, map, httpCallback, tag);
    }

    /**
     * With no callback, the response type falls back to String and nothing receives the result.
     */
    public static void reportPlay(Object tag, String aid, String epid) {
        Map map = new HashMap();
        map.put("aid", ApiClient.encrypt(aid));
        map.put("epid", ApiClient.encrypt(epid));
        ApiClient.requestTyped(8193, URLs.PLAY_STATISTIC, map, null, tag);
    }

    /**
     * Sends the encrypted userid, vid and nonce, plus a sign over their plaintext and the version.
     * With userid 0, vid 9, version 12 and nonce abcdefgh, the hashed string is
     * nonce=abcde&userid=0&version=12&vid=9. Only the first five nonce characters count, so
     * randomCode must return at least five.
     */
    public static void reportSvdSign(Object tag, String vid) {
        if (vid == null) {
            return;
        }
        String url = "http://stats.store.example/svd/svdrcds";
        Map params = new HashMap();

        String nonce = MiscUtils.randomCode();
        String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");

        params.put("userid", ApiClient.encrypt(userId));
        params.put("vid", ApiClient.encrypt(vid));
        params.put("nonce", ApiClient.encrypt(nonce));

        Map<String, String> map = new HashMap<>();
        map.put("version", ApiClient.getVersion());
        map.put("userid", userId);
        map.put("vid", vid);
        map.put("nonce", nonce.substring(0, 5));


        String sign = Md5.md5(ApiClient.buildQuery(map));
        // Keeps at most the first 32 characters of the digest.
        if (sign.length() > 32) {
            sign = sign.substring(0, 32);
        }
        params.put("sign", sign);

        ApiClient.requestTyped(8193, url, params, null, tag);
    }

    /**
     * GET with raw values; on GET, requestWithoutEncrypt adds no device or user id.
     */
    public static void fetchPtKey(String ixid, String position, Object tag, HttpCallback<String> httpCallback) {
        String url = "http://api.store.example/Fastsou/ptkey";
        Map map = new HashMap();
        map.put("ixId", ixid);
        map.put("version", ApiClient.getVersion());
        map.put("position", position);
        ApiClient.requestPlainTyped(8194, url, map, httpCallback, tag);
    }

    /**
     * GET with an empty map; requestPlainTyped still adds the plain common parameters, and
     * MethodListCallback stores the result.
     */
    public static void fetchMethodList() {
        String url = "http://tongji.video.example/getmethods";
        Map map = new HashMap();

        MethodListCallback callback = new MethodListCallback();

        ApiClient.requestPlainTyped(8194, url, map, callback, "");
    }

    /**
     * While the list is null, every call starts another fetch and returns false. Events reported
     * before the first response arrives are therefore not sent.
     */
    private static boolean isInMethodList(String method) {
        if (methodList == null) {
            fetchMethodList();

            return false;
        }

        return methodList.contains(method);
    }

    /**
     * Tags the map with the event name, a millisecond timestamp, the user id ("0" if none) and the
     * encoded device id, then posts it plain. Events not in methodList are dropped without a
     * request.
     */
    private static void postTongji(Map<String, String> map, String tag) {

        if (isInMethodList(tag)) {
            map.put("method", tag);
            map.put("timestamp", Long.toString(System.currentTimeMillis()));
            map.put("user_id", SpUtil.getString(SpUtil.SpKey.USER_ID, "0"));
            map.put("device_id", new DeviceIdUtils().getEncodedDeviceId(TV_application.getInstance()));
            String url = "http://tongji.video.example/tongji";
            ApiClient.requestPlainTyped(8193, url, map, null, "");
        }
    }

    /**
     * A null vid sends nothing, and a null or "0" season id is sent as empty. The width field
     * carries quality and the height field carries currentQuality.
     */
    public static void reportSvdHit(String vid, String albumSeasonId, long duration, int videoSite, int quality, int currentQuality) {
        if (vid == null) {
            return;
        }

        if (albumSeasonId == null || "0".equals(albumSeasonId)) {
            albumSeasonId = "";
        }

        Map map = new HashMap();

        map.put("vid", vid);
        map.put("sid", albumSeasonId);
        map.put("during", Long.toString(duration));
        map.put("width", Integer.toString(quality));
        map.put("height", Integer.toString(currentQuality));
        postTongji(map, "svd_hit");
    }

    /**
     * Uses the same season-id handling as reportSvdHit, but has no null check on vid.
     */
    public static void reportSvdTime(String vid, String sid, long playTime, long duration, int width, int height, int videoSite) {
        if (sid == null || "0".equals(sid)) {
            sid = "";
        }

        Map map = new HashMap();

        map.put("vid", vid);
        map.put("sid", sid);
        map.put("play_time", Long.toString(playTime));
        map.put("during", Long.toString(duration));
        map.put("width", Integer.toString(width));
        map.put("height", Integer.toString(height));
        postTongji(map, "svd_time");
    }

    /**
     * Only aid, type and the three player values are posted under the page_hit event.
     */
    public static void reportPageHit(String aid, String eid, String adurl, String userid, int type, int playerType, int playerPosition, int playerCount) {
        Map map = new HashMap();
        map.put("aid", aid);
        map.put("type", String.valueOf(type));
        map.put("position", Integer.toString(playerPosition));
        map.put("player_count", Integer.toString(playerCount));
        map.put("player_type", Integer.toString(playerType));
        postTongji(map, "page_hit");
    }

    /**
     * Reports the visit first, even when view is null. The rec_hit report follows only when both
     * the item and its parent have non-negative recycler positions.
     */
    public static void reportNavClick(String navId, String itemPosition, String rowPosition, View view) {
        reportVisit(rowPosition, navId);
        XLog.debug("statisticsTest", "导航点击：ixId:" + rowPosition + ", rowId:" + itemPosition + ", navId:" + navId);
        if (view == null) {
            return;
        }
        View itemView = ViewFocusHelper.findRecyclerChild(view);
        int itemViewPosition = ViewFocusHelper.getRecyclerPosition(itemView);
        int recyclerPosition = ViewFocusHelper.getRecyclerPosition((View) itemView.getParent());
        if (itemViewPosition < 0 || recyclerPosition < 0) {
            return;
        }
        // An explicit itemPosition takes priority; otherwise the parent's position becomes the row
        // id. For example, a null itemPosition with a parent position of 3 gives row id "3".
        String pos = "";
        if (itemPosition != null) {
            pos = itemPosition;
        } else {
            pos = String.valueOf(recyclerPosition);
        }
        XLog.debug("statisticsTest", "项目点击统计：ixId" + rowPosition + ",navId:" + navId +
                ",rowId:" + pos + ", rowPosition:" + recyclerPosition + ", itemPosition:" + itemViewPosition);

        reportRecHit(navId, pos, Integer.toString(recyclerPosition), rowPosition, Integer.toString(itemViewPosition));
    }

    /**
     * If any argument is null, nothing is sent.
     */
    public static void reportRecHit(String navid, String rowId, String rowPosition, String ixId, String ixPosition) {
        if (navid == null || rowId == null || rowPosition == null || ixId == null || ixPosition == null) {
            return;
        }

        XLog.debug(TAG, "navid:" + navid + ",rowId:" + rowId + ",rowPosition:"
                + rowPosition + ", ixId:" + ixId + ", ixPosition:" + ixPosition);

        Map map = new HashMap();
        map.put("navid", navid);
        map.put("row_id", rowId);
        map.put("row_position", rowPosition);
        map.put("ixid", ixId);
        map.put("ix_position", ixPosition);
        postTongji(map, "rec_hit");
    }

    /**
     * Requires appId and the package name; the other fields may be null and are still put into the
     * map.
     */
    public static void reportDownload(String appId, String appTitle, String appPackageName, String appVersion, String downloadCount, String position) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appPackageName)) {
            return;
        }

        XLog.debug("statisticsTest", "App下载统计:appId:" + appId + ", appTitle:" + appTitle + ","
                + "packname:" + appPackageName + ", appVersion:" + appVersion
                + ", downCount:" + downloadCount + ", position:" + position);

        Map map = new HashMap();
        map.put("appid", appId);
        map.put("apptitle", appTitle);
        map.put("packname", appPackageName);
        map.put("appversion", appVersion);
        map.put("down_count", downloadCount);
        map.put("position", position);
        postTongji(map, "download");
    }

    /**
     * Records the click locally before any checks, then posts encrypted fields with a sign. An
     * empty user id becomes "0" in both copies. In the signed copy, cid is pgId and pgid is
     * albumId, and buildQuery orders the seven keys as cid, nonce, pgid, tj_pgid, type, userid,
     * version.
     */
    public static void reportRecommendClick(Object tag, String userId, String albumId,
                                            String pos, String tjPgId, String pgId) {
        StatisticsReporter.getInstance().reportEvent("click_detail_suggest");
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        Map map = new HashMap();

        String nonce = MiscUtils.randomCode();
        String sign;

        map.put("userid", ApiClient.encrypt(userId));
        map.put("pgid", ApiClient.encrypt(albumId));
        map.put("cid", ApiClient.encrypt(pgId));
        map.put("type", ApiClient.encrypt(pos));
        map.put("tj_pgid", ApiClient.encrypt(tjPgId));
        map.put("nonce", ApiClient.encrypt(nonce));

        Map<String, String> md5Map = new HashMap<>();
        md5Map.put("cid", pgId);
        md5Map.put("nonce", nonce.substring(0, 5));
        md5Map.put("pgid", albumId);
        md5Map.put("tj_pgid", tjPgId);
        md5Map.put("type", pos);
        md5Map.put("userid", userId);
        md5Map.put("version", ApiClient.getVersion());

        sign = Md5.md5(ApiClient.buildQuery(md5Map));
        if (sign.length() > 32) {
            sign = sign.substring(0, 32);
        }
        map.put("sign", sign);

        String url = "http://stats.store.example/page/rcmdrcds";

        ApiClient.requestTyped(8193, url, map, null, tag);
    }

    /**
     * Same scheme as reportRecommendClick, but without tj_pgid and without the local event.
     */
    public static void reportRecommendView(Object tag, String userId, String albumId, String pos, String pgId) {
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        Map map = new HashMap();
        String nonce = MiscUtils.randomCode();
        String sign;

        map.put("userid", ApiClient.encrypt(userId));
        map.put("pgid", ApiClient.encrypt(albumId));
        map.put("type", ApiClient.encrypt(pos));
        map.put("cid", ApiClient.encrypt(pgId));
        map.put("nonce", ApiClient.encrypt(nonce));

        Map<String, String> md5Map = new HashMap<>();
        md5Map.put("cid", pgId);
        md5Map.put("nonce", nonce.substring(0, 5));
        md5Map.put("pgid", albumId);
        md5Map.put("type", pos);
        md5Map.put("userid", userId);
        md5Map.put("version", ApiClient.getVersion());

        sign = Md5.md5(ApiClient.buildQuery(md5Map));
        if (sign.length() > 32) {
            sign = sign.substring(0, 32);
        }
        map.put("sign", sign);

        String url = "http://stats.store.example/page/viewrcds";

        ApiClient.requestTyped(8193, url, map, null, tag);
    }

    /**
     * Plain POST with no callback.
     */
    public static void reportDetailAdClick(String adId, int type, String aid) {
        Map map = new HashMap();
        map.put("ad_id", adId);
        map.put("type", Integer.toString(type));
        map.put("aid", aid);
        String tag = "detailADClickStatistics";
        ApiClient.requestPlainTyped(8193, URLs.VIDEO_DETAIL_AD_CLICK_STATISTICS, map, null, tag);
    }

    /**
     * Sent only when xsp_hit is in methodList.
     */
    public static void reportXspHit(String vid) {
        Map map = new HashMap();
        map.put("vid", vid);
        postTongji(map, "xsp_hit");
    }

    /**
     * Posts a plain description of the device and package together with the app id; gengxin is
     * added only when isUpdate is non-empty.
     */
    public static void reportMarketDownload(String appId, String dbId, String isUpdate) {
        Map map = new HashMap();
        map.put("model", DeviceInfo.getModel());
        map.put("trans", "0");
        map.put("chanel", com.dalsaria.mimir.api.device.DeviceInfo.getModelNoSpaces());
        map.put("vcode", String.valueOf(BuildConfig.VERSION_CODE));
        map.put("sdkinfo", PackageUtil.getOsVersion());
        map.put("vname", BuildConfig.VERSION_NAME);
        map.put("packagename", PackageUtil.getPackageName());
        map.put("romcode", RomInfo.getInstance().getRomCode());
        map.put("brand", com.dalsaria.mimir.api.device.DeviceInfo.getManufacturer());
        map.put("appid", appId);
        map.put("type", dbId);
        if (!TextUtils.isEmpty(isUpdate)) {
            map.put("gengxin", isUpdate);
        }
        String url = "http://appapi.market.example/v2/downnum";
        String tag = "dbMarketAppDownloadStatistics";
        ApiClient.requestPlainTyped(8193, url, map, null, tag);
    }

    public static void noOp(String first, String second) {
    }
}
