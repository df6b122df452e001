/*
 * Groups one title's aid, picture, title, topId and year with a list of AppidsEntity, each
 * describing one source or app tied to that title. Through compareTo, AppidsEntity orders by
 * playerVisit with the highest first, so sorting the list puts the most-visited entries at the
 * front. Each AppidsEntity can carry an InfoEntity with an app's download and package details.
 * Only the outer class fixes serialVersionUID; the nested classes rely on the value Java computes
 * from their layout.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;
import java.util.List;

public class MovieAppDataEntity implements Serializable {
    /**
     * A fixed value keeps serialized forms of this class readable across changes that Java
     * serialization treats as compatible, instead of tying them to a hash computed from the class
     * layout.
     */
    private static final long serialVersionUID = 1L;

    private String aid;
    private String pic;
    private String title;
    /**
     * Declared as Object, so it can hold a value of any type, and callers must check the runtime
     * type before casting.
     */
    private Object pingy;
    private String topId;
    private String year;
    /**
     * setAppids stores the given list and getAppids returns that same list, so sorting it in place
     * reorders this entity's own list.
     */
    private List<AppidsEntity> appids;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getPingy() {
        return pingy;
    }

    public void setPingy(Object pingy) {
        this.pingy = pingy;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<AppidsEntity> getAppids() {
        return appids;
    }

    public void setAppids(List<AppidsEntity> appids) {
        this.appids = appids;
    }

    /**
     * The printed label reads MovieAppDataBean rather than the class name, so a log search by
     * class name will not match it.
     */
    @Override
    public String toString() {
        return "MovieAppDataBean{" +
                "aid='" + aid + '\'' +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", pingy=" + pingy +
                ", topId='" + topId + '\'' +
                ", year='" + year + '\'' +
                ", appids=" + appids +
                '}';
    }

    /**
     * Implements the raw Comparable, so compareTo takes Object and casts it, and comparing with
     * anything that is not an AppidsEntity throws ClassCastException. Apart from playerVisit, the
     * fields here have no accessors; toString prints all of them.
     */
    public static class AppidsEntity implements Comparable, Serializable {

        private int id;
        private int type;
        private String name;
        private String prevue;
        private String vip;
        private Object pcPlayUrl;
        private String uuid;
        private String epupdnm;
        private String aid;
        private String title;
        private String img;
        private String anthologyMsg;
        private String tjPgid;
        private String cid;
        private String tag;
        private InfoEntity info;
        /**
         * The ordering key; the constructor sets it to -1, so an entity never given a count sorts
         * after any entity whose count is 0 or more.
         */
        private long playerVisit;
        /**
         * The constructor sets firstIndex, appidIndex and position to -1 and row to the empty
         * string, so these are the values they hold until something assigns them.
         */
        private int firstIndex;//用于记录处于第几屏
        private boolean left; //是否是左侧
        private int appidIndex;//AppIDs的中的第几个
        private int position;//在第几个位置
        private String row;//在第几行
        private boolean right;

        public long getPlayerVisit() {
            return playerVisit;
        }

        /**
         * Sets the placement fields and playerVisit to their unset values; left and right stay
         * false, and id, type and outType stay 0 by Java defaults.
         */
        public AppidsEntity() {
            firstIndex = -1;
            appidIndex = -1;
            position = -1;
            row = "";
            playerVisit = -1;
        }

        /**
         * Prints the placement fields first, then the data fields, then info through
         * InfoEntity.toString; some labels differ from the field names, such as isLeft,
         * palyervisit and tj_pgid.
         */
        @Override
        public String toString() {
            return "AppidsEntity{" +
                    "firstIndex=" + firstIndex +
                    ", isLeft=" + left +
                    ", appidIndex=" + appidIndex +
                    ", position=" + position +
                    ", row='" + row + '\'' +
                    ", id=" + id +
                    ", type=" + type +
                    ", name='" + name + '\'' +
                    ", prevue='" + prevue + '\'' +
                    ", vip='" + vip + '\'' +
                    ", pcplayurl=" + pcPlayUrl +
                    ", uuid='" + uuid + '\'' +
                    ", epupdnm='" + epupdnm + '\'' +
                    ", palyervisit=" + playerVisit +
                    ", isRight=" + right +
                    ", msg='" + msg + '\'' +
                    ", outType=" + outType +
                    ", packname='" + packname + '\'' +
                    ", aid='" + aid + '\'' +
                    ", title='" + title + '\'' +
                    ", img='" + img + '\'' +
                    ", anthologyMsg='" + anthologyMsg + '\'' +
                    ", tj_pgid='" + tjPgid + '\'' +
                    ", cid='" + cid + '\'' +
                    ", tag='" + tag + '\'' +
                    ", info=" + info +
                    '}';
        }

        /**
         * msg, outType and packname are declared after the methods but are ordinary instance
         * fields, and toString prints them like the rest.
         */
        private String msg;


        private int outType;
        private String packname;//    包名


        /**
         * Casts and then delegates to compareVisit; with visits of 3, 10 and -1, Collections.sort
         * yields 10, 3, -1.
         */
        @Override
        public int compareTo(Object o) {

            return compareVisit((AppidsEntity) o);
        }

        /**
         * Returns the other entity's playerVisit minus this one's, clamped to the int range. With
         * this at 3 and the other at 10 the result is 7, so this sorts after the other. A null
         * argument returns 0 and counts as equal.
         */
        public int compareVisit(AppidsEntity appidsEntity) {
            if (appidsEntity == null) {
                return 0;
            }

            // Clamping keeps the sign of the difference: a gap of 3,000,000,000 would wrap to
            // -1,294,967,296 under a plain int cast and reverse the order, but here it clamps to
            // 2,147,483,647.
            return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, appidsEntity.getPlayerVisit() - this.playerVisit));
        }

        /**
         * Download and package details of one app; every field is text except content_length, and
         * each has a plain getter and setter.
         */
        public static class InfoEntity implements Serializable {

            private String appid;
            private String apptitle;
            private String appico;
            private String xiao;
            private String ku;
            private String appsize;
            private String packname;
            private String banben;
            private String appcode;
            private String downurl;
            private String reurl;
            private String reurl2;
            /**
             * An int, so an unset value reads 0, and a value above Integer.MAX_VALUE cannot be
             * held.
             */
            private int content_length;
            private String dburl;
            private String md5v;
            /**
             * Uses the same "1" and "2" codes as TrickFeedItem.APP_TYPE_APP and APP_TYPE_MODULE,
             * stored as text.
             */
            private String apptype;//  apptype值为1时，为应用；值为2时，为模块。
            private String boshilian0_downurl;
            private String yingfeike0_downurl;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getApptitle() {
                return apptitle;
            }

            public void setApptitle(String apptitle) {
                this.apptitle = apptitle;
            }

            public String getAppico() {
                return appico;
            }

            public void setAppico(String appico) {
                this.appico = appico;
            }

            public String getXiao() {
                return xiao;
            }

            public void setXiao(String xiao) {
                this.xiao = xiao;
            }

            public String getKu() {
                return ku;
            }

            public void setKu(String ku) {
                this.ku = ku;
            }

            public String getAppsize() {
                return appsize;
            }

            public void setAppsize(String appsize) {
                this.appsize = appsize;
            }

            public String getPackname() {
                return packname;
            }

            public void setPackname(String packname) {
                this.packname = packname;
            }

            public String getBanben() {
                return banben;
            }

            public void setBanben(String banben) {
                this.banben = banben;
            }

            public String getAppcode() {
                return appcode;
            }

            public void setAppcode(String appcode) {
                this.appcode = appcode;
            }

            public String getDownurl() {
                return downurl;
            }

            public void setDownurl(String downurl) {
                this.downurl = downurl;
            }

            public String getReurl() {
                return reurl;
            }

            public void setReurl(String reurl) {
                this.reurl = reurl;
            }

            public String getReurl2() {
                return reurl2;
            }

            public void setReurl2(String reurl2) {
                this.reurl2 = reurl2;
            }

            public int getContent_length() {
                return content_length;
            }

            public void setContent_length(int content_length) {
                this.content_length = content_length;
            }

            public String getDburl() {
                return dburl;
            }

            public void setDburl(String dburl) {
                this.dburl = dburl;
            }

            public String getMd5v() {
                return md5v;
            }

            public void setMd5v(String md5v) {
                this.md5v = md5v;
            }

            public String getApptype() {
                return apptype;
            }

            public void setApptype(String apptype) {
                this.apptype = apptype;
            }

            public String getBoshilian0_downurl() {
                return boshilian0_downurl;
            }

            public void setBoshilian0_downurl(String boshilian0_downurl) {
                this.boshilian0_downurl = boshilian0_downurl;
            }

            public String getYingfeike0_downurl() {
                return yingfeike0_downurl;
            }

            public void setYingfeike0_downurl(String yingfeike0_downurl) {
                this.yingfeike0_downurl = yingfeike0_downurl;
            }

            /**
             * Prints every field in declaration order; AppidsEntity.toString shows this output for
             * info.
             */
            @Override
            public String toString() {
                return "InfoEntity{" +
                        "appid='" + appid + '\'' +
                        ", apptitle='" + apptitle + '\'' +
                        ", appico='" + appico + '\'' +
                        ", xiao='" + xiao + '\'' +
                        ", ku='" + ku + '\'' +
                        ", appsize='" + appsize + '\'' +
                        ", packname='" + packname + '\'' +
                        ", banben='" + banben + '\'' +
                        ", appcode='" + appcode + '\'' +
                        ", downurl='" + downurl + '\'' +
                        ", reurl='" + reurl + '\'' +
                        ", reurl2='" + reurl2 + '\'' +
                        ", content_length=" + content_length +
                        ", dburl='" + dburl + '\'' +
                        ", md5v='" + md5v + '\'' +
                        ", apptype='" + apptype + '\'' +
                        ", boshilian0_downurl='" + boshilian0_downurl + '\'' +
                        ", yingfeike0_downurl='" + yingfeike0_downurl + '\'' +
                        '}';
            }
        }
    }
}
