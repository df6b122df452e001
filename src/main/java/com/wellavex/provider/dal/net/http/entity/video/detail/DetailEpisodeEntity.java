/*
 * Holds one episode record: type, id, title and uuid strings, a list of extra strings, and two
 * flags stored as text. isVip and isPrevue turn those flags into booleans.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;
import java.util.List;

public class DetailEpisodeEntity implements Serializable {
    private String type;
    private String ep_id;
    private String vip;//1 收费 0 免费
    private String prevue;//预告 1为预告，其他为正片
    private String ep_title;
    private String uuid;
    private List<String> extra;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEp_id() {
        return ep_id;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPrevue() {
        return prevue;
    }

    public void setPrevue(String prevue) {
        this.prevue = prevue;
    }

    public String getEp_title() {
        return ep_title;
    }

    public void setEp_title(String ep_title) {
        this.ep_title = ep_title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<String> getExtra() {
        return extra;
    }

    public void setExtra(List<String> extra) {
        this.extra = extra;
    }

    /**
     * True only for exactly "1"; "0", " 1" and null all give false, and because equals is called
     * on the literal, a null vip does not throw.
     */
    public boolean isVip() {
        return "1".equals(vip);
    }

    /**
     * Uses the same rule as isVip: only "1" marks a trailer, so null or any other text counts as a
     * main feature.
     */
    public boolean isPrevue() {
        return "1".equals(prevue);
    }
}
