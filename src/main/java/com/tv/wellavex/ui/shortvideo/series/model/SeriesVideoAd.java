/*
 * Holds an advertisement payload for the series screen as a tree of beans. The top level wraps one
 * AdDetail, which carries string identifiers plus a Param holding a picture and an Extra holding
 * App details. No class here has setters or assigning constructors, so every field is filled from
 * outside the class and only read through the getters. Each toString prints its own fields and
 * recurses into nested beans, printing null for absent ones.
 */
package com.tv.wellavex.ui.shortvideo.series.model;

import com.tv.wellavex.bean.BaseBean;

public class SeriesVideoAd implements BaseBean{

    private AdDetail ad;

    public AdDetail getAd() {
        return ad;
    }

    @Override
    public String toString() {
        return "SeriesVideoAd{" +
                "ad=" + ad +
                '}';
    }

    /**
     * The nested classes are not static, so each instance is tied to an enclosing SeriesVideoAd
     * and cannot be created without one.
     */
    public class AdDetail implements BaseBean{
        private String id;
        private String type;
        private String position;
        /**
         * sort and weight are kept as strings; no getter here converts them to numbers.
         */
        private String sort;
        private String weight;
        private Param param;
        private Extra extra;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getPosition() {
            return position;
        }

        public String getSort() {
            return sort;
        }

        public String getWeight() {
            return weight;
        }

        public Param getParam() {
            return param;
        }

        public Extra getExtra() {
            return extra;
        }

        @Override
        public String toString() {
            // param and extra print unquoted through their own toString.
            return "AdDetail{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", position='" + position + '\'' +
                    ", sort='" + sort + '\'' +
                    ", weight='" + weight + '\'' +
                    ", param=" + param +
                    ", extra=" + extra +
                    '}';
        }
    }

    public class Param implements BaseBean{
        private String pic;

        public String getPic() {
            return pic;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "pic='" + pic + '\'' +
                    '}';
        }
    }

    public class Extra implements BaseBean{
        private App app;

        public App getApp() {
            return app;
        }

        @Override
        public String toString() {
            return "Extra{" +
                    "app=" + app +
                    '}';
        }
    }

    /**
     * App is the only class here that converts a field: content_length is stored as text but read
     * as an int.
     */
    public class App implements BaseBean{
        private String dburl;
        private String packname;
        private String downurl;
        private String appico;
        private String apptitle;
        private String appid;
        private String reurl;
        private String reurl2;
        private String content_length;
        private String md5v;

        public String getPackname() {
            return packname;
        }

        public String getDownurl() {
            return downurl;
        }

        public String getAppico() {
            return appico;
        }

        public String getApptitle() {
            return apptitle;
        }

        public String getAppid() {
            return appid;
        }

        public String getReurl() {
            return reurl;
        }

        public String getReurl2() {
            return reurl2;
        }

        /**
         * Any parse failure yields 0. Null or "abc" returns 0, "2048" returns 2048, and
         * "3000000000", which is beyond int range, also returns 0. A failed parse therefore cannot
         * be told apart from a real zero length.
         */
        public int getContent_length() {
            try{
                return Integer.parseInt(content_length);
            }catch (Exception e){
                return 0;
            }
        }

        public String getMd5v() {
            return md5v;
        }

        public String getDburl() {
            return dburl;
        }

        /**
         * String fields are wrapped in single quotes even when null, which prints them as 'null'.
         */
        @Override
        public String toString() {
            return "App{" +
                    "dburl='" + dburl + '\'' +
                    ", packname='" + packname + '\'' +
                    ", downurl='" + downurl + '\'' +
                    ", appico='" + appico + '\'' +
                    ", apptitle='" + apptitle + '\'' +
                    ", appid='" + appid + '\'' +
                    ", reurl='" + reurl + '\'' +
                    ", reurl2='" + reurl2 + '\'' +
                    ", content_length='" + content_length + '\'' +
                    ", md5v='" + md5v + '\'' +
                    '}';
        }
    }
}
