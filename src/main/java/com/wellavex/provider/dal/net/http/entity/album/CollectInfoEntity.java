/*
 * Holds one collection record (an album id, its origin type, a type and a last-update time), with
 * getters and setters. getType(defValue) supplies a fallback when the type is absent.
 */
package com.wellavex.provider.dal.net.http.entity.album;

import java.io.Serializable;

public class CollectInfoEntity implements Serializable {

    /**
     * pgtype : 0:服务器端 1:本地数据 2:来自切换epnum
     * uptime : 最后更新时间戳
     */

    private String aid;
    private String pgtype;
    private String type;
    /**
     * uptime is kept as text, so any time comparison must parse it first.
     */
    private String uptime;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPgtype() {
        return pgtype;
    }

    public void setPgtype(String pgtype) {
        this.pgtype = pgtype;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns defValue only when type is null; an empty string is returned as is.
     */
    public String getType(String defValue) {
        return type != null ? type : defValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    /**
     * Prints all four fields, with unset ones shown as 'null'.
     */
    @Override
    public String toString() {
        return "CollectInfoEntity{" +
                "aid='" + aid + '\'' +
                ", pgtype='" + pgtype + '\'' +
                ", type='" + type + '\'' +
                ", uptime='" + uptime + '\'' +
                '}';
    }
}
