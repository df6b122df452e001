/*
 * Endpoint URL constants grouped by feature, each built once from a path through HostUrls so that
 * the host chosen by app configuration is baked into the string. A nested class or interface is
 * initialized on first access to one of its fields, and that is when its URLs are computed.
 * AppConfig must therefore be ready before any of them is touched, and later configuration changes
 * leave values already built as they were. Every path shown here is relative, so each one gets the
 * base host prefixed.
 */
package com.wellavex.provider.dal.net.http.api;

public final class ApiEndpoints {

    public static final String SERVICE_LIST = HostUrls.getBaseUrl() + "/v4/h5/servicelist";

    /**
     * resolveUrl only prepends the host, so each path's trailing slash, present or absent,
     * survives into the final URL.
     */
    public static final class TopicPaths {
        public static final String TOPIC_LIST = HostUrls.resolveUrl("/Admin/FastsouVEncrypt/getTopicList/");
        public static final String REALTIME = HostUrls.resolveUrl("/fastsourealtime/pgrealinfo/");
        public static final String TOPIC_COLLECT = HostUrls.resolveUrl("/fastsouevent/topiccollect/");
    }

    public static final class MoviePaths {
        /**
         * Unlike REC, TOP is not final, so it can be reassigned at runtime and every later reader
         * sees the new value; the same holds for TvPaths.TOP and VarietyPaths.TOP.
         */
        public static String TOP = HostUrls.resolveUrl("/v3/fastsourec/movietop/");
        public static final String REC = HostUrls.resolveUrl("/v3/fastsourec/movierec/");
    }

    public static final class TvPaths {
        public static String TOP = HostUrls.resolveUrl("/v3/fastsourec/tvtop/");
        public static final String REC = HostUrls.resolveUrl("/v3/fastsourec/tvrec/");
    }

    public static final class VarietyPaths {
        public static String TOP = HostUrls.resolveUrl("/v3/fastsourec/varietytop/");
        public static final String REC = HostUrls.resolveUrl("/v3/fastsourec/varietyrec/");
    }

    /**
     * Interface fields are implicitly public static final, so these behave like the constants in
     * the nested classes; the interface is initialized, and its URL resolved, on first access to
     * XSP.
     */
    public interface XspPaths {

        String XSP = HostUrls.resolveUrl("/v2/fastsoun/xsp/");
    }


    public interface SvdTagPaths {
        String LIST_BY_TAG = HostUrls.resolveUrl("/v2/fastsousvd/svdlistbytag/");
    }

    public interface SvdPaths {
        String TOP = HostUrls.resolveUrl("/v2/fastsousvd/svdtop");
        String MY_TAGS = HostUrls.resolveUrl("/v2/fastsousvd/getmytags/");
        String MY_SUBSCRIBE = HostUrls.resolveUrl("/v2/fastsousvd/getmysubscribe/");
        String DING = HostUrls.resolveUrl("/v2/fastsousvd/ding");
    }

    public interface VideoPaths {
        String BY_ACTOR = HostUrls.resolveUrl("/v2/fastsou/getbyactor");
        String PLAYERS = HostUrls.resolveUrl("/v2/fastsou/getplayers/");
        String EPISODES = HostUrls.resolveUrl("/v2/fastsou/episodes/");
        String DETAIL = HostUrls.resolveUrl("/v2/fastsou/detail/");
        /**
         * Unlike the other VideoPaths entries, RECOMMEND sits outside the /v2/ prefix, so it lives
         * in a different path tree on the same host.
         */
        String RECOMMEND = HostUrls.resolveUrl("/fsrecommend/pgrecommend/");
        String COMMENTS = HostUrls.resolveUrl("/v2/fastsou/pagecomment/");
        String AD_REC = HostUrls.resolveUrl("/v2/fastsouhome/adRec");
    }

    public interface AppPaths {
        String REC = HostUrls.resolveUrl("/v2/fastsou/apprec/");
        String REC_TJ = HostUrls.resolveUrl("/v2/fastsou/apprectj");
    }


    /**
     * Reading any one of these fields initializes the whole class, so all NavigationPaths URLs are
     * resolved together against the same host at that moment.
     */
    public static final class NavigationPaths {
        public static final String NAV = HostUrls.resolveUrl("/v2/fastsouhome/nav/");
        /**
         * GET_NAV starts with /os/ rather than a version segment; resolveUrl treats it like any
         * other relative path.
         */
        public static final String GET_NAV = HostUrls.resolveUrl("/os/new/getnav");
        public static final String RECOUT = HostUrls.resolveUrl("/v2/fastsouhome/recout/");
        public static final String CONFIG = HostUrls.resolveUrl("/v2/fastsou/config/");
        public static final String TIME = HostUrls.resolveUrl("/v2/fastsoun/time/");
        public static final String PUSH_REC = HostUrls.resolveUrl("/v2/fastsoun/pushrec/");
        public static final String PUSH_REC_TJ = HostUrls.resolveUrl("/v2/fastsoun/pushrectj/");
    }

    public static final class HomeFeedPaths {
        public static final String TOP = HostUrls.resolveUrl("/v3/fastsouhome/hometop/");
        public static final String REC = HostUrls.resolveUrl("/v3/fastsouhome/homerec/");
    }

    public static final class AppRecPaths {
        public static final String TOP_REC = HostUrls.resolveUrl("/v3/fastsou/apptoprec");
    }


    public static final class HotFilmPaths {
        public static final String REC = HostUrls.resolveUrl("/v2/fastsouhotfilm/rec/");
        public static final String DETAIL = HostUrls.resolveUrl("/v2/fastsouhotfilm/detail/");
        public static final String COMMENT = HostUrls.resolveUrl("/v2/fastsouhotfilm/comment/");
    }


    public static final class VipPaths {
        public static final String REC = HostUrls.resolveUrl("/v2/fastsouvip/viprec");
        public static final String TOP = HostUrls.resolveUrl("/v2/fastsouvip/viptop");
    }

    /**
     * MangaPaths, FitnessPaths, ChildrenPaths and SportPaths share one TOP, TYPE and REC shape
     * that differs only in the category word inside each path.
     */
    public static final class MangaPaths {
        public static final String TOP = HostUrls.resolveUrl("/v2/fastsourec/mangatop/");
        public static final String TYPE = HostUrls.resolveUrl("/v2/fastsourec/mangatype/");
        public static final String REC = HostUrls.resolveUrl("/v2/fastsourec/mangarec/");

    }

    public static final class FitnessPaths {
        public static final String TOP = HostUrls.resolveUrl("/v2/fastsourec/fitnesstop/");
        public static final String TYPE = HostUrls.resolveUrl("/v2/fastsourec/fitnesstype/");
        public static final String REC = HostUrls.resolveUrl("/v2/fastsourec/fitnessrec/");

    }

    public static final class ChildrenPaths {
        public static final String TOP = HostUrls.resolveUrl("/v2/fastsourec/childrentop/");
        public static final String TYPE = HostUrls.resolveUrl("/v2/fastsourec/childrentype/");
        public static final String REC = HostUrls.resolveUrl("/v2/fastsourec/childrenrec/");

    }

    public static final class SportPaths {
        public static final String TOP = HostUrls.resolveUrl("/v2/fastsourec/sporttop/");
        public static final String TYPE = HostUrls.resolveUrl("/v2/fastsourec/sporttype/");
        public static final String REC = HostUrls.resolveUrl("/v2/fastsourec/sportrec/");
        /**
         * TIMETABLE stays under /v2/fastsourec/, while NBA sits under /v2/fastsoun/, the same tree
         * used by XspPaths and NavigationPaths.TIME.
         */
        public static final String TIMETABLE = HostUrls.resolveUrl("/v2/fastsourec/sporttimetable/");
        public static final String NBA = HostUrls.resolveUrl("/v2/fastsoun/sportnba/");

    }

    public static final class UpdatePaths {
        public static final String CHECK_UPDATE = HostUrls.resolveUrl("/v2/fastsouhome/checkupdate/");
        /**
         * AUTH_CONFIG uses a bare /fastsouauth/ path and MY a /v3/ one, so the entries in this
         * group share no common prefix.
         */
        public static final String AUTH_CONFIG = HostUrls.resolveUrl("/fastsouauth/authconfig/");
        public static final String MY = HostUrls.resolveUrl("/v3/fastsou/my");

    }


    public static final class ChannelPaths {
        public static final String CHANNEL = HostUrls.resolveUrl("/v2/fastsourec/channel/");
    }

    public static final class DrawPaths {
        public static final String INFO = HostUrls.resolveUrl("/v2/fastsoudraw/getinfo");
        public static final String DRAW_INFO = HostUrls.resolveUrl("/v2/fastsoudraw/getdrawinfo");
        public static final String DOWN_APP = HostUrls.resolveUrl("/v2/fastsoudraw/downapp");
        public static final String CHECK_IN = HostUrls.resolveUrl("/v2/fastsoudraw/checkin");
        public static final String DRAW = HostUrls.resolveUrl("/v2/fastsoudraw/draw");
        public static final String MY_REWARD = HostUrls.resolveUrl("/v2/fastsoudraw/myreward");
        public static final String DRAW_RULE = HostUrls.resolveUrl("/v2/fastsoudraw/drawrule");

    }


    /**
     * NAV_CONFIG sits under /v4/, like SERVICE_LIST, while START and START_TJ stay under /v2/.
     */
    public static final class StartPaths {
        public static final String START = HostUrls.resolveUrl("/v2/fastsoun/start");
        public static final String START_TJ = HostUrls.resolveUrl("/v2/fastsoun/starttj");
        public static final String NAV_CONFIG = HostUrls.resolveUrl("/v4/nav/getconfigdata");

    }

    public static final class H5Paths {
        public static final String REC = HostUrls.resolveUrl("/v2/fastsou/h5rec");
        public static final String REC_TJ = HostUrls.resolveUrl("/v2/fastsou/h5rectj");

    }


}
