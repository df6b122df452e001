package com.tv.wellavex.bean;

/**
 * Holder of the video tab's card type (the list comes as DataBean&lt;List&lt;MainVideoEntity&gt;&gt;).
 */
public class MainVideoData implements BaseBean {

    /**
     * One card of the video tab. css_type "1" is a single card, "2" a half card whose position is
     * "upper" or "lower"; type "1" opens the category, "2"/"5" a video (view1), "3" an album (view3),
     * otherwise the app.
     */
    public static class MainVideoEntity implements BaseBean {
        public String css_type;
        public String position;
        public String type;
        public String ixId;
        public String pic;
        public String movie_title;
        public String short_name;
        public String param1;
        public String param2;
        public String cate;
        public String catname;
        public String url;
        public SearchDataBean view1;
        public CommonCengjValEntity.AlbumModel view3;
        public CommonCengjValEntity.HomeApp app;

        public String getShort_name() {
            return short_name;
        }

        public String getCatname() {
            return catname;
        }

        public String getUrl() {
            return url;
        }
    }
}
