/*
 * Has the same read-only fields as LuckyCommonDataEntity, but the flag getter is named isCheckin
 * and returns int, so callers compare a number rather than test a boolean.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class LuckyInfoDataEntity implements Serializable {
    public int getCheckinCount() {
        return checkinCount;
    }

    private int checkinCount;
    private int drawCount;

    public int getDrawCount() {
        return drawCount;
    }


    public int isCheckin() {
        return isCheckin;
    }

    private int isCheckin;

    public String getDownApp() {
        return downApp;
    }

    private String downApp;

}
