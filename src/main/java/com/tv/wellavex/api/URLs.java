/*
 * Holds the app's server endpoints as interface constants, which Java makes public, static and
 * final. The scheme and a host chosen by build type form URL_API_HOST, and most endpoints are that
 * base plus a fixed path, so switching between test and production servers only touches HOST. A
 * few statistics endpoints are full literal URLs and keep their host in every build.
 */
package com.tv.wellavex.api;

import com.tv.wellavex.BuildConfig;

import java.io.Serializable;

public interface URLs extends Serializable {

    String SCHEME = "http";
    String TESTING_HOST = "test.videoapp.example";
    String ONLINE_HOST = "api.videoapp.example";
    String BACKUP_HOST = "backup.videoapp.example";//备用地址

    /**
     * These four are absolute literals, not built from HOST, so debug builds still send them to
     * the fixed hosts written here.
     */
    String SEARCH_NO_RESULT_URL = " http://api.videoapp.example/v2/appsou/searchnullcount/";
    String SEARCH_RESULT_CLICK_URL = "http://api.videoapp.example/v2/appsou/searchcount/";
    String SHORT_VIDEO_STATISTICAL_URL = "http://api.videoapp.example/v2/appsou/dianbocount/";
    String URL_API_APPDOWNNUM = "http://api.downloads.example/apinew/downnum.php";

    /**
     * BuildConfig.BUILD_TYPE is generated per build variant: the "debug" variant resolves to
     * TESTING_HOST, while release and any other variant get ONLINE_HOST. The comparison is exact,
     * so a variant named "Debug" would use ONLINE_HOST.
     */
    String HOST = BuildConfig.BUILD_TYPE.equals("debug") ? TESTING_HOST : ONLINE_HOST;

    String URL_API_HOST = SCHEME + "://" + HOST;

    String DES_TEST_URL_ALBUM_STATICTRAL = URL_API_HOST + "/admin/fastsouVEncrypt/vodkey/";//专辑计数
    String DES_TEST_Search_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/sou/";//搜索
    String DES_TEST_Apps_ADD = URL_API_HOST + "/api/config.php";
    String DES_TEST_All_appsou_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/top/";//所有应用
    String DES_TEST_SEND_SELETON_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/soukey/";//发送专辑
    String DES_TEST_SEND_LIVE_ADD = URL_API_HOST + "/Admin/AppsouVEncrypt/livekey/";

    String DES_TEST_URL_MAIN_VIDEO_LIST = URL_API_HOST + "/FastsouVEncrypt/page_indextop/";
    String DES_TEST_URL_MAIN_LIVE_LIST_NEW = URL_API_HOST + "/admin/fastsouVEncrypt/getVodList/";
    String DES_TEST_URL_ALBUM_VISIT = URL_API_HOST + "/Admin/FastsouVEncrypt/topickey/";
    String DES_TEST_URL_HOME_ITEM_VISIT = URL_API_HOST + "/v2/fastsouhome/viewinc/";
    String DES_TEST_VIDEO_SOURCE = URL_API_HOST + "/Admin/FastsouVEncrypt/getplayers/";

    String ANTHOLOGY = URL_API_HOST + "/v2/fastsou/episodes/";
    String BOOT_RECOMMENDED = URL_API_HOST + "/fastsoucom/pagerecommend/";
    String PLAY_STATISTIC = URL_API_HOST + "/fastsoucom/episodeskey/";
    String NOW_TIME = URL_API_HOST + "/fastsoucom/nowtime/";
    String PREVUES = URL_API_HOST + "/fastsoucom/pageprevues/";
    String WEIXIN_LOGIN = URL_API_HOST + "/fastsouauth/loginurl/";
    String WEIXIN_LOGIN_GET_USER_INFO = URL_API_HOST + "/fastsouauth/userinfo/";
    /**
     * Unlike most neighbours this path has no trailing slash; each constant carries its own ending
     * and nothing here adds one.
     */
    String GET_WEIXIN_LOGIN_DATA = URL_API_HOST + "/fastsouauth/authconfig";
    String HISTORY_COLLECT_LIST = URL_API_HOST + "/fastsourealtime/pagecollectlist/";
    String TOPIC_COLLECT_LSIT = URL_API_HOST + "/fastsourealtime/topiccollectlist/";
    String TV_FETCH_WEIXIN_USER_INFO_URL = URL_API_HOST + "/fastsouauth/chkwxuser/";
    String POST_VEDIO_COLLECT = URL_API_HOST + "/fastsouevent/pagecollect/";


    String LIVE_SUBJECT_URL = URL_API_HOST + "/Fastsouzhibo/zbtopic/";
    String LIVE_SUBJECT_ADD = URL_API_HOST + "/fastsouevent/zbtopickey/";

    String NEW_NEAR_TRAILER = URL_API_HOST + "/v2/fastsouhome/movieticket/";
    String POST_COLLECT_INFO = URL_API_HOST + "/fastsourealtime/pgrealinfo/";
    String DELETE_COLLECTLIST = URL_API_HOST + "/fastsourealtime/delcollectlist/";


    //精选
    String HOT_SELECT = URL_API_HOST + "/v2/fastsoulive/hot/";

    String MAIN_LIVE_TOP_LIST = URL_API_HOST + "/v2/fastsoulive/top/";
    String MAIN_LIVE_EXTRA_LIST = URL_API_HOST + "/v2/fastsoulive/liverec/";
    String MAIN_LIVE_TIME_TABLE_LIST = URL_API_HOST + "/v2/fastsoulive/timetable/";
    String MAIN_LIVE_STATISTIC = URL_API_HOST + "/v2/fastsoulive/viewinc/";
    String MAIN_COMMON_STATISTIC = URL_API_HOST + "/v2/fastsourec/viewinc/";

    String CREATE_ORDER = URL_API_HOST + "/v2/fastsoupay/createorder/";
    String PAYMENT_VIDEO_INFO = URL_API_HOST + "/v2/fastsou/playepisode/";
    String PAYMENT_VIDEO_GOODS_INFO = URL_API_HOST + "/v2/fastsou/playvideo";
    String UPLOAD_SHORT_VIDEO_FAVORITES = URL_API_HOST + "/v2/fastsousvd/collect/";
    String QUERY_SHORT_VIDEO_FAVORITES = URL_API_HOST + "/v2/fastsousvd/getcollection/";
    String HOME_MINE_SHORT_VIDEO_COLLECT = URL_API_HOST + "/v2/fastsousvd/getcollectionlist/";
    String HOME_SHORT_VIDEO_PALYER_RECORE = URL_API_HOST + "/v2/fastsousvd/gethistorylist/";
    String SHORT_VEDIO_SHARE_CLICK = URL_API_HOST + "/v2/fastsousvd/sharelog/";
    String DOWNLOAD_APP_STATISTIC = URL_API_HOST + "/v2/appsou/downapplog/";
    String VIDEO_COLLECT_CLEAR = URL_API_HOST + "/v2/fastsousvd/cleancollectionlist/";
    String SERIES_VIDEO_LIST = URL_API_HOST + "/v2/fastsousvd/getserievideo/";
    String GET_SYNC_CLASS = URL_API_HOST + "/v2/fastsou/getsyncclass";
    String SHORT_VIDEO_DING_CAI = URL_API_HOST + "/v2/fastsousvd/ding";
    String SHORT_VIDEO_SUBSCRIBE_FETCH = URL_API_HOST + "/v2/fastsousvd/getmytags/";
    String SHORT_VIDEO_SUBSCRIBE = URL_API_HOST + "/v2/fastsousvd/subscribe/";

    String LIVE_LIST = URL_API_HOST + "/v2/fastsoulive/livelist/";
    String LIVE_ZHIBO = URL_API_HOST + "/v2/fastsoun/live/";

    String VIDEO_DETAIL_DATA = URL_API_HOST + "/fastsousvd/svddetail/";
    String CLEAN_HISTORY = URL_API_HOST + "/v2/fastsou/cleanhistory/";
    String VIP_VIDEO_PREVUE = URL_API_HOST + "/v2/fastsou/vipprevue/";//付费专辑预告信息


    //获取详情页广告
    String VIDEO_DETAIL_AD = URL_API_HOST + "/v2/fastsouad/ad";
    //详情广告点击统计
    String VIDEO_DETAIL_AD_CLICK_STATISTICS = URL_API_HOST + "/v2/fastsouad/tj";


    //直播站内数据链接
    String LIVE_CCTV_URL = URL_API_HOST + "/admin/fastsou/indexb_list?catid=4";
    /**
     * Like LIVE_CCTV_URL above, this already carries a query string, so any code that adds
     * parameters must join them with & rather than ?.
     */
    String LIVE_PLACE_URL = URL_API_HOST + "/admin/fastsou/indexb_list?catid=6";
    /**
     * The same path with no catid parameter.
     */
    String LIVE_TV_URL = URL_API_HOST + "/admin/fastsou/indexb_list";


    String LIVE_JUMP_APP = URL_API_HOST + "/v2/fastsou/jumpapp";

    //弹幕接口
    String VIDEO_DETAIL_DANMU_LIST = URL_API_HOST + "/v2/fastsou/pagecomment";


    String APP_OPEN_COUNT = URL_API_HOST + "/os/tong/deviceappopen/";
}
