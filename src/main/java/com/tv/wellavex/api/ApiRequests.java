/*
 * Builds the parameters for each backend request the app makes and hands them to ApiClient, which
 * sends them and reports the outcome through the caller's HttpCallback. Most methods pass every
 * value through ApiClient.encrypt, while the live-channel, search, cinema, advert, app-list and
 * WeChat OAuth calls send values as given. The signed calls build a second map of unencrypted
 * values, hash its query string with Md5 and attach at most the first 32 characters as "sign". The
 * device id and the stored user id are read again on every call, so no state is kept beyond the
 * constant TAG. encryptVideoUrl is the only method that returns a value: it builds a signed
 * playback URL locally without any request.
 */
package com.tv.wellavex.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bridelor.downloader.observer.ListenerRegistry;
import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.client.HttpClient;
import com.google.gson.Gson;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.BuildConfig;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.parser.SearchResultParser;
import com.tv.wellavex.bean.AllSearchDataBean;
import com.tv.wellavex.bean.CollectData;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.bean.LiveAppInfo;
import com.tv.wellavex.bean.LiveBuyData;
import com.tv.wellavex.bean.LiveChannelList;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.bean.LiveJumpApps;
import com.tv.wellavex.bean.LiveSubjectData;
import com.tv.wellavex.bean.MainVideoData;
import com.tv.wellavex.bean.MobileUserInfo;
import com.tv.wellavex.bean.MobileWeiXinLoginResult;
import com.tv.wellavex.bean.OrderInfo;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.bean.ShortVideoClassify;
import com.tv.wellavex.bean.ShortVideoSubscribeData;
import com.tv.wellavex.bean.UploadShortVideoFavoritesBean;
import com.tv.wellavex.bean.UserBaseInfo;
import com.tv.wellavex.bean.ValidationAccessTokenInfo;
import com.tv.wellavex.bean.VideoSouceData;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.bean.WXResourceData;
import com.tv.wellavex.ui.cinema.callback.NearbyCinemaParser;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;
import com.tv.wellavex.ui.main.mine.model.CollectClearData;
import com.tv.wellavex.ui.main.mine.model.HistoryCleanData;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.model.LoginData;
import com.tv.wellavex.ui.main.mine.model.ShortVideoClearData;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;
import com.tv.wellavex.utils.crypto.Md5;
import com.tv.wellavex.utils.dataUtil.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Http请求
 */

public class ApiRequests {
    private static final String TAG = "c";

    /**
     * Sets up the shared HttpClient and ListenerRegistry singletons, so their effect reaches every
     * request made afterwards, not just those built here.
     */
    public static void initHttp() {
        // Registers "api.example" as the replacement for URLs.HOST in HttpClient's URL-replacement
        // setting.
        HttpClient.configureUrlReplacement(URLs.HOST, "api.example");
        // Installs a DownloadErrorReporter built with false as the listener on the registry
        // singleton.
        ListenerRegistry.getInstance().setListenr(new DownloadErrorReporter(false));
    }

    /**
     * 加载视频列表
     *
     * @param player 播放源
     * @param topId  分类
     * @param ptype  影视地区
     * @param page   页码
     * @param vodId  影视类型
     * @param year   影视年份
     * @param cat    剧集
     * @param area   地区
     * @param order  排序
     * @param zq      更新时间
     * @param tag    HttpCallback标识
     * @param callback HttpCallback
     */
    public static void loadVideosList(String player, String topId, String ptype, String page, String vodId, String year, String cat, String area, String order, String zq,
                                      Object tag, HttpCallback<VideosListData> callback) {
        // Every value below is encrypted before it goes into the map, so the server gets no plain
        // filter values from this call.
        String url = URLs.DES_TEST_URL_MAIN_LIVE_LIST_NEW;
        //生成postData.encrypt
        Map<String, String> data = new HashMap<>();
        // page, player and topId are always sent, even when empty; the optional filters in between
        // are sent only when non-empty.
        data.put("page", ApiClient.encrypt(page));
        // TextUtils.isEmpty treats null and "" alike, so a null filter is skipped rather than
        // encrypted. For example, year "" leaves the "year" key out of the map entirely.
        if (!TextUtils.isEmpty(ptype)) data.put("ptype", ApiClient.encrypt(ptype));
        if (!TextUtils.isEmpty(vodId)) data.put("vodId", ApiClient.encrypt(vodId));
        if (!TextUtils.isEmpty(year)) data.put("year", ApiClient.encrypt(year));
        if (!TextUtils.isEmpty(cat)) data.put("cat", ApiClient.encrypt(cat));
        if (!TextUtils.isEmpty(area)) data.put("area", ApiClient.encrypt(area));
        if (!TextUtils.isEmpty(order)) data.put("order", ApiClient.encrypt(order));
        if (!TextUtils.isEmpty(zq)) data.put("zq", ApiClient.encrypt(zq));
        // player and topId are encrypted without an emptiness check, so a null here goes straight
        // to ApiClient.encrypt.
        data.put("player", ApiClient.encrypt(player));
        data.put("topId", ApiClient.encrypt(topId));
        //发送请求
        ApiClient.requestTyped(8194, url, data, callback, tag);
    }

    /**
     * Unlike most calls in this class, this one takes a String tag and passes false as the extra
     * flag of requestTypedOptional.
     */
    public static void loadSyncClass(int page, String tag, HttpCallback<VideosListData> callback) {

        String url = URLs.GET_SYNC_CLASS;
        Map<String, String> data = new HashMap<>();
        // Concatenating with "" turns page 3 into "3"; negative or zero pages are sent unchanged.
        data.put("page", page + "");
        // page and version go out as plain text rather than through encrypt. The version is read
        // from BuildConfig.VERSION_CODE here, not through ApiClient.getVersion().
        data.put("version", String.valueOf(BuildConfig.VERSION_CODE));
        ApiClient.requestTypedOptional(8194, url, data, callback, tag, false);
    }

    /**
     * All seven order fields are required in the sense that each is put into the map, encrypted,
     * whether empty or not.
     */
    public static void createOrder(String busiId, String busiTitle, String busiDesc, String price,
                                   String userId, String userNickname, String effectiveTime,
                                   Object tag, HttpCallback<OrderInfo> callback) {

        Map<String, String> data = new HashMap<>();
        // The keys use snake_case names ("busi_id", "user_nickname"), which differ from the Java
        // parameter names.
        data.put("busi_id", ApiClient.encrypt(busiId));
        data.put("busi_title", ApiClient.encrypt(busiTitle));
        data.put("busi_desc", ApiClient.encrypt(busiDesc));
        data.put("price", ApiClient.encrypt(price));
        data.put("user_id", ApiClient.encrypt(userId));
        data.put("user_nickname", ApiClient.encrypt(userNickname));
        data.put("effective_time", ApiClient.encrypt(effectiveTime));
        //发送请求
        ApiClient.requestTyped(8193, URLs.CREATE_ORDER, data, callback, tag);
    }

    /**
     * Sends the video id and user id, both encrypted, and expects a PaymentVideoInfo in the
     * callback.
     */
    public static void getPaymentVideoInfo(String id, String userid,
                                           Object tag, HttpCallback<PaymentVideoInfo> callback) {

        Map<String, String> data = new HashMap<>();
        data.put("id", ApiClient.encrypt(id));
        data.put("userid", ApiClient.encrypt(userid));
        //发送请求
        ApiClient.requestTyped(8193, URLs.PAYMENT_VIDEO_INFO, data, callback, tag);
    }

    /**
     * Same shape and result type as getPaymentVideoInfo, but keyed by "busi_id" and sent to the
     * goods-info URL.
     */
    public static void getPaymentVideoGoodsInfo(String busiId, String userid,
                                           Object tag, HttpCallback<PaymentVideoInfo> callback) {

        Map<String, String> data = new HashMap<>();
        data.put("busi_id", ApiClient.encrypt(busiId));
        data.put("userid", ApiClient.encrypt(userid));
        //发送请求
        ApiClient.requestTyped(8193, URLs.PAYMENT_VIDEO_GOODS_INFO, data, callback, tag);
    }

    /**
     * 获取主页视频列表
     */
    public static void getMainVideoList(Object tag, HttpCallback<DataBean<List<MainVideoData.MainVideoEntity>>> callback) {
        //生成postData
        Map<String, String> data = new HashMap<>();
        //发送请求
        ApiClient.requestTyped(8194, URLs.DES_TEST_URL_MAIN_VIDEO_LIST, data, callback, tag);
    }

    /**
     * 加载直播频道数据
     * @param tag HttpCallback标识
     * @param callback HttpCallback
     */
    public static void loadLiveChannels(String url, Object tag, HttpCallback<LiveChannelsData> callback) {
        //发送请求
        ApiClient.requestPlainTyped(8194, url, new HashMap<String, String>(), callback, tag);
    }

    /**
     * The category id goes out as given, not encrypted, through requestPlainTyped to the fixed
     * live TV URL.
     */
    public static void loadLiveChannelsByCat(String catid, Object tag, HttpCallback<LiveChannelsData> callback) {
        //Url
        String url = URLs.LIVE_TV_URL;
        //参数
        Map<String, String> data = new HashMap<>();
        data.put("catid", catid);
        //发送请求
        ApiClient.requestPlainTyped(8194, url, data, callback, tag);
    }

    /**
     * 搜索视频
     *
     * @param sokey    关键字
     * @param page     页码
     * @param callback HttpCallback
     * @param tag      HttpCallback标识
     */
    public static void searchVideos(String sokey, String topId, String page, Object tag, HttpCallback callback) {
        // Search is sent through requestWithoutEncrypt with a SearchResultParser, so the reply is
        // turned into results by that parser instead of a type taken from the callback.
        String url = URLs.DES_TEST_Search_ADD;
        Map<String, String> data = new HashMap<>();
        // sokey, topId and page are put in as given, so a null keyword is sent as a null map
        // value.
        data.put("sokey", sokey);
        data.put("topId", topId);
        data.put("page", page);
        ApiClient.requestWithoutEncrypt(8194, url, data, callback, new SearchResultParser(), tag);
    }

    /**
     * 加载榜单数据
     *
     * @param tag      HttpCallback标识
     * @param callback HttpCallback
     */
    public static void getAllSearchData(Object tag, HttpCallback<ArrayList<AllSearchDataBean>> callback) {
        //生成postData
        Map<String, String> data = new HashMap<>();
        //发送请求
        ApiClient.requestTyped(8194, URLs.DES_TEST_All_appsou_ADD, data, callback, tag);
    }

    /**
     * 获取播放源列表
     *
     * @param tag      HttpCallback标识
     * @param callback HttpCallback
     */
    public static void getVideoSource(Object tag, HttpCallback<VideoSouceData> callback) {
        //生成postData
        Map<String, String> data = new HashMap<>();
        //发送请求
        ApiClient.requestTyped(8194, URLs.DES_TEST_VIDEO_SOURCE, data, callback, tag);
    }

    /**
     * 加载附近的影院
     *
     * @param location 位置
     * @param tag      HttpCallback标识
     * @param callback HttpCallback
     */
    public static void getNearbyCinemas(String location, Object tag, HttpCallback<NearbyCinemaData> callback) {
        //生成postData
        Map<String, String> data = new HashMap<>();
        // Only location varies between calls; the other query options are fixed inside the URL
        // string below.
        data.put("location", location);
        // This request goes to a fixed third-party address rather than a URLs constant, and
        // NearbyCinemaParser converts its reply into NearbyCinemaData.
        ApiClient.requestWithoutEncrypt(8194,
                "http://api.map.baidu.com/telematics/v3/movie?qt=nearby_cinema&radius=5000&ak=YOUR_BAIDU_AK&output=json&mcode=YOUR_MCODE;com.tv.wellavex",
                data, callback, new NearbyCinemaParser(), tag);
    }

    /**
     * 加载详情视频列表
     *
     * @param tag      HttpCallback标识
     * @param aid      详情视频列表参数
     * @param callback HttpCallback
     */
    public static void getAnthology(Object tag, String aid, HttpCallback<DataBean<ArrayList<AnthologyEntity>>> callback) {
        //生成postData.encrypt
        Map<String, String> data = new HashMap<>();
        // The album id is the only parameter; the anthology list comes back wrapped in a DataBean.
        data.put("aid", ApiClient.encrypt(aid));
        //发送请求
        ApiClient.requestTyped(8194, URLs.ANTHOLOGY, data, callback, tag);
    }

    /**
     * 获取当前服务器时间
     *
     * @param tag      HttpCallback标识
     * @param callback HttpCallback
     */
    public static void getNowTime(Object tag, HttpCallback<CurrentTimeData> callback) {
        //参数请求
        HashMap<String, String> data = new HashMap<>();
        //发送请求
        ApiClient.requestTyped(8193, URLs.NOW_TIME, data, callback, tag);
    }

    /**
     * 预告片请求
     *
     * @param tag      HttpCallback标识
     * @param callback HttpCallback
     */
    public static void getPrevues(Object tag, HttpCallback<PrevuesPageData> callback) {
        //参数请求
        HashMap<String, String> data = new HashMap<>();
        //发送请求
        ApiClient.requestTyped(8194, URLs.PREVUES, data, callback, tag);
    }

    /**
     * 最新预告片请求
     *
     * @param tag      HttpCallback标识
     * @param callback HttpCallback
     */
    public static void getNewNearTrailer(Object tag, HttpCallback<PrevuesPageData> callback) {
        //参数请求
        HashMap<String, String> data = new HashMap<>();
        //发送请求
        ApiClient.requestTyped(8194, URLs.NEW_NEAR_TRAILER, data, callback, tag);
    }

    /**
     * 微信登陆
     *
     * @param tag      HttpCallback标识
     * @param callback HttpCallback
     */
    public static void weixinLogin(Object tag, HttpCallback<LoginData> callback) {
        // LinkedHashMap keeps the keys in the order they are put: nonce, deviceid, sign, then t.
        Map<String, String> data = new LinkedHashMap<>();
        // The same nonce is both sent (encrypted) and fed to buildSignParams, so the sign is tied
        // to this one request.
        String nonce = MiscUtils.randomCode();
        data.put("nonce", ApiClient.encrypt(nonce));
        data.put("deviceid", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        // The sign is the Md5 of the string MiscUtils builds from the nonce, not of the encrypted
        // values in the map.
        String sign = Md5.md5(MiscUtils.buildSignParams(nonce));
        // A sign shorter than 32 characters, or empty, is dropped, and the request goes out
        // without a "sign" key; a longer one is cut to its first 32 characters.
        if (!TextUtils.isEmpty(sign) && sign.length() >= 32) {
            data.put("sign", sign.substring(0, 32));
        }
        // t is the current time in milliseconds and is sent without encryption.
        data.put("t", "" + System.currentTimeMillis());
        //发送请求
        ApiClient.requestTyped(8194, URLs.WEIXIN_LOGIN, data, callback, tag);
    }

    /**
     * 获取用户信息
     *
     * @param context  Context
     * @param authid   授权ID
     * @param times    时间
     * @param callback HttpCallback
     */
    public static void getWeixinUserInfo(Context context, String authid, String times, HttpCallback<UserBaseInfo> callback) {
        // authid is sent as given while frm and times are encrypted, so the server receives a mix
        // of plain and encrypted values.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("authid", authid);
        // frm is the fixed string "ysks", encrypted; the same constant appears in
        // getMobileUserInfo.
        data.put("frm", ApiClient.encrypt("ysks"));
        data.put("times", ApiClient.encrypt(times));
        // The sign covers context, authid and times through buildAuthParams, and is added only
        // when at least 32 characters long.
        String sign = Md5.md5(MiscUtils.buildAuthParams(context, authid, times));
        if (!TextUtils.isEmpty(sign) && sign.length() >= 32) {
            data.put("sign", sign.substring(0, 32));
        }
        // The callback tag is the empty string, so this request cannot be told apart by a
        // caller-chosen tag.
        data.put("t", "" + System.currentTimeMillis());
        //发送请求
        ApiClient.requestTyped(8194, URLs.WEIXIN_LOGIN_GET_USER_INFO, data, callback, "");
    }

    /**
     * 视频观看上报
     *
     * @param userId
     * @param pgid
     */
    public static void reportWatch(Object tag, String userId, String pgid) {
        // Builds two maps: data carries the encrypted values that are sent, md5map carries the
        // plain values the sign is computed over.
        Map<String, String> data = new HashMap<>();
        // Requires randomCode to return at least 5 characters, because substring(0, 5) below
        // throws StringIndexOutOfBoundsException otherwise.
        String nonce = MiscUtils.randomCode();
        data.put("userid", ApiClient.encrypt(userId));
        data.put("pgid", ApiClient.encrypt(pgid));
        data.put("nonce", ApiClient.encrypt(nonce));

        Map<String, String> md5map = new HashMap<>();
        // version comes only into the signed map; it is not one of the sent fields.
        md5map.put("version", ApiClient.getVersion());
        md5map.put("userid", userId);
        md5map.put("pgid", pgid);
        // Only the first 5 characters of the nonce are signed, while the whole nonce is sent. For
        // nonce "abcdefgh" the sign uses "abcde".
        md5map.put("nonce", nonce.substring(0, 5));

        String sign = Md5.md5(ApiClient.buildQuery(md5map));
        // A hash longer than 32 characters is cut to 32; a shorter one is sent whole, unlike
        // weixinLogin, which drops it.
        if (sign.length() > 32) sign = sign.substring(0, 32);
        data.put("sign", sign);
        // The result goes to a LoggingCallback, so the caller gets no reply; the URL is fixed here
        // rather than taken from URLs.
        ApiClient.requestTyped(8193, "http://records.example/user/watch", data, new LoggingCallback(), tag);
    }

    /**
     * 获取播放记录
     *
     * @param userid
     * @param page
     * @param callback
     */
    public static void getPlayRecord(String userid, int page, HttpCallback<HistoryListData> callback) {
        // A nonce is sent with this request but no sign is computed for it.
        Map<String, String> data = new HashMap<>();
        String nonce = MiscUtils.randomCode();
        data.put("userid", ApiClient.encrypt(userid));
        // page is turned into a string before encryption; page 2 is encrypted as "2".
        data.put("page", ApiClient.encrypt(String.valueOf(page)));
        data.put("nonce", ApiClient.encrypt(nonce));
        data.put("device_id", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        String url = "http://records.example/user/downwatchrecds";
        // The callback tag is always "getPlayRecord", whatever the caller does.
        ApiClient.requestTyped(8194, url, data, callback, "getPlayRecord");
    }

    /**
     * 订阅短视频数据
     * @param tids
     */
    public static void subscribeShortVideo(String tids, HttpCallback<ShortVideoSubscribeData> callback) {
        Map<String, String> data = new HashMap<>();
        // If no user id is stored, "0" is sent, so an anonymous device still subscribes under user
        // "0".
        data.put("user_id", ApiClient.encrypt(SpUtil.getString(SpUtil.SpKey.USER_ID, "0")));
        data.put("device_id", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        // tids is sent as one string; any list format inside it is up to the caller.
        data.put("tids", ApiClient.encrypt(tids));
        String url = URLs.SHORT_VIDEO_SUBSCRIBE;
        // The tag is the empty string, as in getWeixinUserInfo.
        ApiClient.requestTyped(8193, url, data, callback, "");
    }

    /**
     * 获取短视频详情数据
     *
     * @param tag      HttpCallback标识
     * @param vid      短视频Id
     * @param callback HttpCallback
     */
    public static void getShortVideoDetail(Object tag, String vid, HttpCallback<ShortVideoDetailModel> callback) {
        Map<String, String> data = new HashMap<>();
        // The short video id is the only parameter.
        data.put("vid", ApiClient.encrypt(vid));
        String url = URLs.VIDEO_DETAIL_DATA;
        ApiClient.requestTyped(8194, url, data, callback, tag);
    }

    /**
     * 查询短视频剧集
     *
     * @param user_id
     * @param vid
     * @param serieid
     * @param page
     * @param callback
     */
    public static void getSeriesVideoList(Object tag, String user_id, String vid, String serieid, int page, HttpCallback<SeriesVideoListBean> callback) {
        // All five values are encrypted, including the device id read afresh on each call.
        Map<String, String> data = new HashMap<>();
        data.put("serieid", ApiClient.encrypt(serieid));
        data.put("vid", ApiClient.encrypt(vid));
        data.put("user_id", ApiClient.encrypt(user_id));
        data.put("device_id", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        // page is an int here and is converted to a string before encryption.
        data.put("page", ApiClient.encrypt(String.valueOf(page)));

        String url = URLs.SERIES_VIDEO_LIST;
        ApiClient.requestTyped(8193, url, data, callback, tag);
    }

    /**
     * 查询短视频收藏
     *
     * @param tag
     * @param vid
     * @param userid
     * @param callback
     */
    public static void queryShortVideoFavorites(Object tag, String vid, String userid, HttpCallback<QueryShortVideoFavoritesBean> callback) {
        Map<String, String> data = new HashMap<>();
        // Asks whether this user and device have the video in favorites; nothing is changed by
        // this call.
        data.put("vid", ApiClient.encrypt(vid));
        data.put("user_id", ApiClient.encrypt(userid));
        data.put("device_id", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        String url = URLs.QUERY_SHORT_VIDEO_FAVORITES;
        ApiClient.requestTyped(8193, url, data, callback, tag);
    }

    /**
     * 顶踩
     *
     * @param tag
     * @param vid
     */
    public static void postDingCai(Object tag, String vid, String userid,int type , HttpCallback<DingCaiEntity> callback) {
        // The vote direction is passed as an int type; its values are not checked here and go out
        // encrypted as their decimal string.
        Map<String, String> data = new HashMap<>();
        data.put("vid", ApiClient.encrypt(vid));
        data.put("user_id", ApiClient.encrypt(userid));
        data.put("device_id", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        // type 1 is sent as encrypt("1"), type 0 as encrypt("0"), and so on for any int.
        data.put("type", ApiClient.encrypt(String.valueOf(type)));
        String url = URLs.SHORT_VIDEO_DING_CAI;
        ApiClient.requestTyped(8193, url, data, callback, tag);
    }

    /**
     * 上传短视频收藏
     *
     * @param tag
     * @param vid
     * @param userid
     * @param action
     * @param callback
     */
    public static void uploadShortVideoFavorites(Object tag, String vid, String userid, boolean action, HttpCallback<UploadShortVideoFavoritesBean> callback) {
        // Adds or removes a favorite depending on action.
        Map<String, String> data = new HashMap<>();
        data.put("vid", ApiClient.encrypt(vid));
        data.put("user_id", ApiClient.encrypt(userid));
        // The boolean maps to "1" for true and "0" for false before encryption.
        data.put("action", ApiClient.encrypt(action ? "1" : "0"));
        data.put("device_id", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        String url = URLs.UPLOAD_SHORT_VIDEO_FAVORITES;
        ApiClient.requestTyped(8193, url, data, callback, tag);
    }

    /**
     * 获取微信移动端授权access_token
     */
    public static void getWeixinAccessToken(Object tag, String appID, String secret, String code, HttpCallback<MobileWeiXinLoginResult> callback) {
        // Parameters go to the WeChat OAuth token endpoint unencrypted, as that public API
        // expects, and LinkedHashMap keeps them in the listed order.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("appid", appID);
        data.put("secret", secret);
        data.put("code", code);
        // grant_type is fixed to authorization_code, so code must be the authorization code from
        // the WeChat login step.
        data.put("grant_type", "authorization_code");
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        // The full public URL is used directly, not a URLs constant.
        ApiClient.requestPlainTyped(8194, url, data, callback, tag);
    }


    /**
     * 验证access_token
     *
     * @param tag
     * @param access_token
     * @param openid
     * @param callback
     */
    public static void validateAccessToken(Object tag, String access_token, String openid, HttpCallback<ValidationAccessTokenInfo> callback) {
        // Checks an existing token with the WeChat auth endpoint, sending access_token and openid
        // unencrypted.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("access_token", access_token);
        data.put("openid", openid);
        String url = "https://api.weixin.qq.com/sns/auth";
        ApiClient.requestPlainTyped(8194, url, data, callback, tag);
    }


    /**
     * 获取移动端用户信息
     *
     * @param tag
     * @param access_token
     * @param times
     * @param openid
     * @param callback
     */
    public static void getMobileUserInfo(Object tag, String access_token, String openid, String times, HttpCallback<MobileUserInfo> callback) {
        // Like reportWatch, this keeps two maps: the encrypted one that is sent and a plain one
        // that is signed.
        Map<String, String> data = new HashMap<>();
        String nonce = MiscUtils.randomCode();
        data.put("nonce", ApiClient.encrypt(nonce));
        data.put("access_token", ApiClient.encrypt(access_token));
        data.put("frm", ApiClient.encrypt("ysks"));
        data.put("times", ApiClient.encrypt(times));
        data.put("openid", ApiClient.encrypt(openid));
        Map<String, String> md5map = new HashMap<>();
        // Drops the last character of the nonce for the sign, e.g. "abcdef" is signed as "abcde";
        // an empty nonce would throw.
        String subNonce = nonce.substring(0, nonce.length() - 1);
        md5map.put("nonce", subNonce);
        md5map.put("times", times);
        // frm is signed as the plain "ysks" while the sent copy is encrypted.
        md5map.put("frm", "ysks");
        md5map.put("access_token", access_token);
        md5map.put("openid", openid);
        // The sign is the Md5 of the query string built from the five plain values.
        String sign = Md5.md5(ApiClient.buildQuery(md5map));
        // The sign is added only when at least 32 characters long, and then cut to exactly 32.
        if (!TextUtils.isEmpty(sign) && sign.length() >= 32) {
            data.put("sign", sign.substring(0, 32));
        }
        ApiClient.requestTyped(8194, URLs.TV_FETCH_WEIXIN_USER_INFO_URL, data, callback, tag);
    }

    /**
     * 请求收藏列表
     *
     * @param page
     * @param callback
     */
    public static void getCollectList(int page, HttpCallback<HistoryListData> callback) {
        // LinkedHashMap keeps page, userid, devid and times in that order.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("page", ApiClient.encrypt("" + page));
        // An unset user id reads as "", and then the "userid" key is left out, so the list is
        // requested by device alone.
        String userid = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
        if (!TextUtils.isEmpty(userid))
            data.put("userid", ApiClient.encrypt(userid));
        data.put("devid", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        // times is sent in plain milliseconds here, while getTopicCollectList encrypts it.
        data.put("times", "" + System.currentTimeMillis());
        String url = URLs.HISTORY_COLLECT_LIST;
        // The tag is fixed to "getCollectList".
        ApiClient.requestTyped(8193, url, data, callback, "getCollectList");
    }

    /**
     * 请求专题收藏列表
     *
     * @param page
     * @param callback
     */
    public static void getTopicCollectList(int page, HttpCallback<HistoryListData> callback) {
        // Same fields as getCollectList, sent to the topic collection URL.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("page", ApiClient.encrypt("" + page));
        String userid = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
        if (!TextUtils.isEmpty(userid))
            data.put("userid", ApiClient.encrypt(userid));
        data.put("devid", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        // times is encrypted here, unlike in getCollectList.
        data.put("times", ApiClient.encrypt("" + System.currentTimeMillis()));
        String url = URLs.TOPIC_COLLECT_LSIT;
        // The tag is fixed to "getTopicCollectList".
        ApiClient.requestTyped(8193, url, data, callback, "getTopicCollectList");
    }

    /**
     * 购买的数据
     */
    public static void getLiveBuyData(Object tag, String url, String catid, HttpCallback<LiveBuyData> callback) {
        // The URL comes from the caller; only catid is added, encrypted.
        Map<String, String> data = new HashMap<>();
        data.put("catid", ApiClient.encrypt(catid));
        ApiClient.requestTyped(8194, url, data, callback, tag);
    }

    /**
     * 请求微信登录配置数据
     */
    public static void getWeixinLoginData(Object tag, HttpCallback<WXResourceData> callback) {
        // No parameters are sent; the empty map still goes through requestTyped.
        HashMap<String, String> data = new HashMap<>();
        String url = URLs.GET_WEIXIN_LOGIN_DATA;
        ApiClient.requestTyped(8194, url, data, callback, tag);
    }

    /**
     * 收藏操作
     *
     * @param tag
     * @param vid
     * @param type
     * @param callback
     */
    public static void postVideoCollect(Object tag, String vid, String type,
                                        HttpCallback<CollectData> callback) {
        // Sends device id, user id, video id and type, all encrypted.
        Map<String, String> data = new HashMap<>();
        data.put("devid", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        // Unlike getCollectList, userid is sent even when no user is stored, as the encryption of
        // "".
        data.put("userid", ApiClient.encrypt(SpUtil.getString(SpUtil.SpKey.USER_ID, "")));
        data.put("vid", ApiClient.encrypt(vid));
        data.put("type", ApiClient.encrypt(type));
        String url = URLs.POST_VEDIO_COLLECT;
        ApiClient.requestTyped(8193, url, data, callback, tag);
    }

    /**
     * 上报收藏信息
     *
     * @param aid
     * @param pgtype
     * @param callback
     */
    public static void postCollectInfo(final String aid, final String pgtype, HttpCallback<CollectInfoResponse> callback) {
        // aid and pgtype are final only because of how they are declared; they are used here
        // directly.
        Map<String, String> data = new HashMap<String, String>();
        data.put("devid", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        data.put("userid", ApiClient.encrypt(SpUtil.getString(SpUtil.SpKey.USER_ID, "")));
        data.put("aid", ApiClient.encrypt(aid));
        data.put("pgtype", ApiClient.encrypt(pgtype));
        // times is the current time in milliseconds, encrypted.
        data.put("times", ApiClient.encrypt("" + System.currentTimeMillis()));
        String url = URLs.POST_COLLECT_INFO;
        // The tag is fixed to "postCollectInfo".
        ApiClient.requestTyped(8193, url, data, callback, "postCollectInfo");
    }

    /**
     * 获取直播专题
     *
     * @param tid
     */
    public static void getLiveSubject(Object tag, String tid, HttpCallback<LiveSubjectData> callback) {
        //参数
        Map<String, String> data = new HashMap<>();
        // The topic id is the only parameter, encrypted.
        data.put("tid", ApiClient.encrypt(tid));
        String url = URLs.LIVE_SUBJECT_URL;
        ApiClient.requestTyped(8194, url, data, callback, tag);
    }

    /**
     * 加载直播频道列表数据
     *
     * @param tag      HttpCallback标识
     * @param callback HttpCallback
     */
    public static void getLiveChannelList(Object tag, String date, String url, HttpCallback<LiveChannelList> callback) {
        //发送请求
        String urlService = TextUtils.isEmpty(url) ? "" : url;
        // Turns escaped separators back into plain ones, e.g. "a?x=1&amp;date=" becomes
        // "a?x=1&date=". A URL without escaped separators is used as given.
        if (!TextUtils.isEmpty(url) && url.contains("amp;")) urlService = url.replace("amp;", "");
        // Puts date right after every "date=" in the URL. For "a?date=" and date "X" the result is
        // "a?date=X"; a URL with "date=Y" would become "date=XY".
        if (!TextUtils.isEmpty(urlService) && !TextUtils.isEmpty(date))
            urlService = urlService.replace("date=", "date=" + date);
        // An empty or null url gives an empty urlService, which is still passed on; the parameters
        // travel in the URL, so the map is empty.
        ApiClient.requestPlainTyped(8194, urlService, new HashMap<String, String>(), callback, tag);
    }

    /**
     * 清除收藏影视
     *
     * @param type
     * @param callback HttpCallback
     */
    public static void deleteCollect(String type, HttpCallback<CollectClearData> callback) {
        // Builds a sent map of encrypted values and a signed map of plain values, in the same way
        // as reportWatch.
        String url = URLs.DELETE_COLLECTLIST;
        // One DeviceIdUtils instance is used for both maps.
        DeviceIdUtils deviceIdUtils = new DeviceIdUtils();
        String nonce = MiscUtils.randomCode();
        Map<String, String> postDatas = new HashMap<>();
        postDatas.put("nonce", ApiClient.encrypt(nonce));
        postDatas.put("type", ApiClient.encrypt(type));
        postDatas.put("devid", ApiClient.encrypt(deviceIdUtils.getDeviceId(TV_application.getInstance())));
        String user_id = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
        // userid is added only when a user is stored, and the same check is applied to the signed
        // map so both maps agree.
        if (!TextUtils.isEmpty(user_id)) postDatas.put("userid", ApiClient.encrypt(user_id));
        Map<String, String> signDatas = new HashMap<>();
        // version appears only in the signed map.
        signDatas.put("version", ApiClient.getVersion());
        signDatas.put("type", type);
        if (!TextUtils.isEmpty(user_id)) signDatas.put("userid", user_id);
        // The device id is read a second time for the signed map, in plain form.
        signDatas.put("devid", deviceIdUtils.getDeviceId(TV_application.getInstance()));
        // Only the first 5 nonce characters are signed, so randomCode must return at least 5
        // characters.
        signDatas.put("nonce", nonce.substring(0, 5));
        String sign = Md5.md5(ApiClient.buildQuery(signDatas));
        // A hash longer than 32 characters is cut to 32; a shorter one is sent unchanged.
        if (sign.length() > 32) sign = sign.substring(0, 32);
        postDatas.put("sign", sign);
        // The tag is fixed to "deleteCollect".
        ApiClient.requestTyped(8193, url, postDatas, callback, "deleteCollect");
    }

    /**
     * 获取短视频收藏
     *
     * @param callback
     */
    public static void getShortVideoCollectList(Object tag, int page, HttpCallback<HistoryListData> callback) {
        // The stored user id defaults to "0" when unset.
        String url = URLs.HOME_MINE_SHORT_VIDEO_COLLECT;
        DeviceIdUtils deviceIdUtils = new DeviceIdUtils();
        String user_id = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");
        String deviceId = deviceIdUtils.getDeviceId(TV_application.getInstance());
        Map<String, String> methodPostData = new HashMap<>();
        methodPostData.put("user_id", ApiClient.encrypt(user_id));
        methodPostData.put("page", ApiClient.encrypt(String.valueOf(page)));
        methodPostData.put("device_id", ApiClient.encrypt(deviceId));
        // Unlike the other short-video list calls, the tag comes from the caller.
        ApiClient.requestTyped(8193, url, methodPostData, callback, tag);
    }

    /**
     * 获取短视频播放记录
     *
     * @param page
     * @param callback
     */
    public static void getRecentShortVideoPlayRecord(int page, HttpCallback<ShortVideoHistoryRecordInfo> callback) {
        // Same three encrypted fields as getShortVideoCollectList, in a different put order, sent
        // to the play-record URL.
        String url = URLs.HOME_SHORT_VIDEO_PALYER_RECORE;
        DeviceIdUtils deviceIdUtils = new DeviceIdUtils();
        String user_id = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");
        String deviceId = deviceIdUtils.getDeviceId(TV_application.getInstance());
        Map<String, String> methodPostData = new HashMap<>();
        methodPostData.put("user_id", ApiClient.encrypt(user_id));
        methodPostData.put("device_id", ApiClient.encrypt(deviceId));
        methodPostData.put("page", ApiClient.encrypt(String.valueOf(page)));
        // The tag is fixed to "getMainRecentlyShortVideoPlayRecord".
        ApiClient.requestTyped(8193, url, methodPostData, callback, "getMainRecentlyShortVideoPlayRecord");
    }

    /**
     * 短视频收藏清空
     *
     * @param callback
     */
    public static void clearVideoCollect(HttpCallback<ShortVideoClearData> callback) {
        // Clears short-video favorites for the stored user, or user "0" when none is stored, on
        // this device.
        String url = URLs.VIDEO_COLLECT_CLEAR;
        DeviceIdUtils deviceIdUtils = new DeviceIdUtils();
        String user_id = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");
        String deviceId = deviceIdUtils.getDeviceId(TV_application.getInstance());
        Map<String, String> methodPostData = new HashMap<>();
        methodPostData.put("user_id", ApiClient.encrypt(user_id));
        methodPostData.put("device_id", ApiClient.encrypt(deviceId));
        // The tag is fixed to "getMineVideoCollectClearData".
        ApiClient.requestTyped(8193, url, methodPostData, callback, "getMineVideoCollectClearData");
    }

    /**
     * 获取短视频订阅分类
     * @param callback
     */
    public static void getShortVideoSubscribeClassify(HttpCallback<ShortVideoClassify> callback) {
        // Fetches subscription categories for the stored user and device.
        String url = URLs.SHORT_VIDEO_SUBSCRIBE_FETCH;
        DeviceIdUtils deviceIdUtils = new DeviceIdUtils();
        String deviceId = deviceIdUtils.getDeviceId(TV_application.getInstance());
        String user_id = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");
        Map<String, String> postData = new HashMap<>();
        postData.put("user_id", ApiClient.encrypt(user_id));
        postData.put("device_id", ApiClient.encrypt(deviceId));
        // The tag passed is null.
        ApiClient.requestTyped(8193, url, postData, callback, null);
    }

    /**
     * 清除记录
     *
     * @param type
     * @param callback
     */
    public static void cleanHistory(String type, HttpCallback<HistoryCleanData> callback) {
        // type picks what is cleared and is sent encrypted alongside user and device ids.
        String url = URLs.CLEAN_HISTORY;
        DeviceIdUtils deviceIdUtils = new DeviceIdUtils();
        String deviceId = deviceIdUtils.getDeviceId(TV_application.getInstance());
        String user_id = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");
        Map<String, String> postData = new HashMap<>();
        postData.put("type", ApiClient.encrypt(type));
        postData.put("user_id", ApiClient.encrypt(user_id));
        postData.put("device_id", ApiClient.encrypt(deviceId));
        // The tag is fixed to "requestCleanHistory".
        ApiClient.requestTyped(8193, url, postData, callback, "requestCleanHistory");
    }


    /**
     * 直播频道列表
     */
    public static void getLiveList(String catid, HttpCallback<LiveChannelData> callback) {
        // Unlike loadLiveChannelsByCat, catid is encrypted here and sent through requestTyped.
        String url = URLs.LIVE_LIST;
        Map<String, String> postData = new HashMap<>();
        postData.put("catid", ApiClient.encrypt(catid));
        // The tag passed is null.
        ApiClient.requestTyped(8194, url, postData, callback, null);
    }


    /**
     * 更改成PCDN地址：在原地址后追加 auth_key=时间-0-0-签名
     */
    public static String encryptVideoUrl(long rawTime , long deltaTime , String rawVideoUrl) {
        // Logs the input URL at info level under the "HttpManager" tag.
        Log.i("HttpManager", "encryptVideoUrlPCND--rawVideoUrl:" + rawVideoUrl);
        // Each time is divided by 1000 separately with integer division before adding. For rawTime
        // 1500 and deltaTime 2700 the result is 1 + 2 = 3, not 4.
        String t = String.valueOf(rawTime / 1000 + deltaTime/ 1000);
        // Appends "?auth_key=" directly, so the result is rawVideoUrl followed by
        // "?auth_key=t-0-0-hash", where the hash covers the URL path, t, "-0-0-" and a fixed key.
        String sign = rawVideoUrl + "?auth_key=" + t + "-0-0-"
                + Md5.md5(Uri.parse(rawVideoUrl).getPath() + "-" + t + "-0-0-" + "YOUR_PCDN_AUTH_KEY");
        // Logs the signed URL under the same tag before returning it.
        Log.i("HttpManager", "encryptVideoUrlPCND--pcdnUrl:" + sign);
        return sign;
    }

    /**
     * 获取会员锁视频基本信息
     *
     * @param busi_id 会员锁视频的ID
     */
    public static void getVipVideoPrevue(String busi_id, HttpCallback<VipPrevueInfo> callback) {
        // The id is sent encrypted as "busi_id".
        String url = URLs.VIP_VIDEO_PREVUE;
        Map<String, String> postData = new HashMap<>();
        postData.put("busi_id", ApiClient.encrypt(busi_id));
        // The tag is fixed to "requestVideoVipPrevueInfo".
        ApiClient.requestTyped(8193, url, postData, callback, "requestVideoVipPrevueInfo");
    }


    /**
     * 请求广告
     * @param position
     * @param args
     * @param callback
     */
    public static void getVideoDetailAd(String position, String args, HttpCallback<SeriesVideoAd> callback) {
        // position and args are sent as given, unencrypted, through requestPlainTyped.
        Map<String, String> postData = new HashMap<>();
        postData.put("position", position);
        postData.put("args", args);
        String url = URLs.VIDEO_DETAIL_AD;
        // The tag is fixed to "requestAd".
        ApiClient.requestPlainTyped(8193, url, postData, callback, "requestAd");
    }


    /**
     * Sends the whole app list as one JSON string in "data".
     */
    public static void getLiveJumpApps(ArrayList<LiveAppInfo> appInfoList ,HttpCallback<LiveJumpApps> callback) {
        Map<String, String> postData = new HashMap<>();
        // Gson serializes the list of LiveAppInfo into a JSON array.
        postData.put("data", new Gson().toJson(appInfoList));
        // field is the fixed value "appid".
        postData.put("field", "appid");
        String url = URLs.LIVE_JUMP_APP;
        // The tag is fixed to "requestLiveApp".
        ApiClient.requestPlainTyped(8194, url, postData, callback, "requestLiveApp");
    }
}
