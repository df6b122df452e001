/*
 * Describes one play source of a live room, held in the room_urls list of LiveRoomEntity. Every
 * field is a String with a plain getter and setter, and LiveRoomTable stores none of them.
 */
package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

/**
 * Description：直播源Url
 */
public class LiveUrlEntity implements Serializable {

    /**
     * Two play URLs are kept side by side, one named shd and one named sd; nothing here chooses
     * between them.
     */
    private String shdPlayUrl;
    private String sdPlayUrl;
    private String protocol;
    /**
     * Kept as text; this class does no parsing of it.
     */
    private String effectiveTime;
    /**
     * A String rather than a boolean; no conversion is done here.
     */
    private String isUseP2p;
    private String name;
    private String liveSourceId;

    public String getShdPlayUrl() {
        return shdPlayUrl;
    }

    public void setShdPlayUrl(String shdPlayUrl) {
        this.shdPlayUrl = shdPlayUrl;
    }

    public String getSdPlayUrl() {
        return sdPlayUrl;
    }

    public void setSdPlayUrl(String sdPlayUrl) {
        this.sdPlayUrl = sdPlayUrl;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getIsUseP2p() {
        return isUseP2p;
    }

    public void setIsUseP2p(String isUseP2p) {
        this.isUseP2p = isUseP2p;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLiveSourceId() {
        return liveSourceId;
    }

    public void setLiveSourceId(String liveSourceId) {
        this.liveSourceId = liveSourceId;
    }

}
