/*
 * Holds one movie record and its list of AppidsEntity entries, each of which can carry a nested
 * InfoEntity; all three types are plain field holders filled through setters and read through
 * getters. AppidsEntity mixes fields from the data source with bookkeeping fields that start at
 * -1, false or an empty row id until callers set them. Its compareTo orders entries by palyervisit
 * from highest to lowest, so sorting the appids list puts the most-played entries first. The three
 * toString methods nest, so printing a MovieAppDataBean also prints every entry and its info.
 */
package com.tv.wellavex.bean;

import java.io.Serializable;
import java.util.List;

public class MovieAppDataBean implements BaseBean {

    /**
     * Java serialization checks this value when reading, and rejects a stream written with a
     * different value.
     */
    private static final long serialVersionUID = 1L;

    private String aid;
    private String pic;
    private String title;
    /**
     * Declared as Object rather than String, so whatever value is assigned is kept as is, and
     * toString prints it without quotes.
     */
    private Object pingy;
    private String topId;
    private String year;
    /**
     * Null until setAppids is called. The getter returns the same list reference, so changes made
     * through it, such as sorting, affect this bean directly.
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

    @Override
    public String toString() {
        // appids is printed through the list's own toString, which calls AppidsEntity.toString for
        // each element, or as null if the list was never set.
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
     * One entry of the appids list. It is Comparable so a list of entries can be sorted by play
     * count, and Serializable so an entry and its InfoEntity can go through Java serialization.
     */
    public static class AppidsEntity  implements Comparable<MovieAppDataBean.AppidsEntity>, Serializable {
        /**
         * -1 marks an index that has not been assigned, so readers must expect -1 until
         * setFirstIndex runs.
         */
        private int firstIndex = -1;//该电影在总集合中的顺序
        /**
         * Defaults to false. isLeft and isRight are independent fields, so nothing here stops both
         * from being true at once.
         */
        private boolean isLeft;//是否是上一部
        /**
         * Also -1 until setAppidIndex runs, so 0 is a real index and not the default.
         */
        private int appidIndex = -1;//该分集在appid中的顺序
        /**
         * Starts at -1 like the other index fields. compareTo does not read it, so sorting by play
         * count leaves it unchanged.
         */
        private int position = -1;//排序用
        /**
         * Starts as an empty string rather than null, so getRow returns a non-null value unless
         * setRow is given null.
         */
        private String row = "";//行Id

        private String aid;
        private String title;
        private String img;
        private String anthologyMsg;
        private String tj_pgid;
        private String cid;
        private int id;
        private int type;
        private String name;
        private String prevue;
        private String vip;
        /**
         * Typed as Object like pingy, and likewise printed without quotes by toString.
         */
        private Object pcplayurl;
        private String uuid;
        private String epupdnm;
        /**
         * -1 is below any real count of 0 or more, so in compareTo's high-to-low order entries
         * whose count was never set go last. For example, counts 5, -1 and 0 sort as 5, 0, -1.
         */
        private long palyervisit = -1; //播放次数

        /**
         * Returns -1 when no count has been set. compareTo reads the other entry's count through
         * this getter and its own count directly.
         */
        public long getPalyervisit() {
            return palyervisit;
        }

        public void setPalyervisit(long palyervisit) {
            this.palyervisit = palyervisit;
        }

        /**
         * Written through setRight and read through isRight, in the same way as the setLeft and
         * isLeft pair.
         */
        private boolean isRight;

        private String msg;
        private int outType;
        private String packname;

        /**
         * Null until setInfo is called; toString then prints info=null instead of failing.
         */
        private InfoEntity info;

        public int getFirstIndex() {
            return firstIndex;
        }

        public void setFirstIndex(int firstIndex) {
            this.firstIndex = firstIndex;
        }

        /**
         * String concatenation turns every null field into the text null, so this never throws.
         * info is printed through InfoEntity.toString when it is present.
         */
        @Override
        public String    toString() {
            return "AppidsEntity{" +
                    "firstIndex=" + firstIndex +
                    ", isLeft=" + isLeft +
                    ", appidIndex=" + appidIndex +
                    ", position=" + position +
                    ", row='" + row + '\'' +
                    ", id=" + id +
                    ", type=" + type +
                    ", name='" + name + '\'' +
                    ", prevue='" + prevue + '\'' +
                    ", vip='" + vip + '\'' +
                    ", pcplayurl=" + pcplayurl +
                    ", uuid='" + uuid + '\'' +
                    ", epupdnm='" + epupdnm + '\'' +
                    ", palyervisit=" + palyervisit +
                    ", isRight=" + isRight +
                    ", msg='" + msg + '\'' +
                    ", outType=" + outType +
                    ", packname='" + packname + '\'' +
                    ", aid='" + aid + '\'' +
                    ", title='" + title + '\'' +
                    ", img='" + img + '\'' +
                    ", anthologyMsg='" + anthologyMsg + '\'' +
                    ", tj_pgid='" + tj_pgid + '\'' +
                    ", cid='" + cid + '\'' +
                    ", tag='" + tag + '\'' +
                    ", info=" + info +
                    '}';
        }

        public boolean isLeft() {
            return isLeft;
        }

        public void setLeft(boolean left) {
            isLeft = left;
        }

        public int getAppidIndex() {
            return appidIndex;
        }

        public void setAppidIndex(int appidIndex) {
            this.appidIndex = appidIndex;
        }

        public boolean isRight() {
            return isRight;
        }

        public void setRight(boolean right) {
            isRight = right;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getOutType() {
            return outType;
        }

        public void setOutType(int outType) {
            this.outType = outType;
        }

        public String getPackname() {
            return packname;
        }

        public void setPackname(String packname) {
            this.packname = packname;
        }

        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAnthologyMsg() {
            return anthologyMsg;
        }

        public void setAnthologyMsg(String anthologyMsg) {
            this.anthologyMsg = anthologyMsg;
        }

        public String getTj_pgid() {
            return tj_pgid;
        }

        public void setTj_pgid(String tj_pgid) {
            this.tj_pgid = tj_pgid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getRow() {
            return row;
        }

        public void setRow(String row) {
            this.row = row;
        }

        public String getEpupdnm() {
            return epupdnm;
        }

        public void setEpupdnm(String epupdnm) {
            this.epupdnm = epupdnm;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrevue() {
            return prevue;
        }

        public void setPrevue(String prevue) {
            this.prevue = prevue;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public Object getPcplayurl() {
            return pcplayurl;
        }

        public void setPcplayurl(Object pcplayurl) {
            this.pcplayurl = pcplayurl;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        /**
         * If the list is sorted with List.sort or Collections.sort, both of which are stable,
         * entries with equal counts keep their existing order. For example, two entries that both
         * have 7 plays stay as they were.
         */
        @Override
        public int compareTo(AppidsEntity o) {
            // A null argument compares as equal and does not throw. Example for the return below:
            // this has 3 plays and o has 10, so comparing 10 with 3 gives a positive result, and
            // this sorts after o. Equal counts give 0.
            if (o == null) return 0;
            /**
             * 根据palyervisit降序排序
             */
            return Long.compare(o.getPalyervisit(), this.palyervisit);
        }

        /**
         * Detail record attached to an entry. It holds only strings and one int, with no logic
         * beyond accessors and toString. It declares no serialVersionUID, so Java computes one
         * from the class structure.
         */
        public static class InfoEntity implements Serializable {

            private String appid;
            private String apptitle;
            private String appico;
            private String xiao;
            private String ku;
            private String appsize;
            /**
             * Separate from AppidsEntity's own packname; the two are set independently, and
             * nothing here keeps them equal.
             */
            private String packname;
            private String banben;
            private String appcode;
            private String downurl;
            private String reurl;
            private String reurl2;
            /**
             * Stored as an int, so values above 2147483647 cannot be held here, whereas appsize is
             * kept as a String.
             */
            private int content_length;
            private String dburl;
            private String md5v;
            private String apptype;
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
             * Prints every field in declaration order; a null string appears as 'null' inside the
             * quotes.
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
