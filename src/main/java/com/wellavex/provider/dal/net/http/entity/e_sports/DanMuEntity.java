/*
 * Holds one room's danmaku poll result: the polling interval, a breakpoint string, background
 * items typed as RoomInfoEntity and ordinary message items typed as DanMuContentEntity.
 */
package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;
import java.util.List;

/**
 * Description：单个房间的弹幕信息
 */
public class DanMuEntity implements Serializable {

    /**
     * interval轮询时间
     * breakpoint断点
     * bgItems背景氛围item
     * items普通弹幕items
     */

    private int interval;
    /**
     * Kept as an opaque string; nothing here parses or compares it.
     */
    private String breakpoint;
    private List<RoomInfoEntity> bgItems;
    /**
     * The setters store the given list references as they are, and either list is null if it was
     * never set.
     */
    private List<DanMuContentEntity> items;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(String breakpoint) {
        this.breakpoint = breakpoint;
    }

    public List<RoomInfoEntity> getBgItems() {
        return bgItems;
    }

    public void setBgItems(List<RoomInfoEntity> bgItems) {
        this.bgItems = bgItems;
    }

    public List<DanMuContentEntity> getItems() {
        return items;
    }

    public void setItems(List<DanMuContentEntity> items) {
        this.items = items;
    }
}
