/*
 * Read-only lucky activity summary of check-in count, draw count, an int check-in flag and a
 * downApp string. No code here assigns the fields.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class LuckyCommonDataEntity implements Serializable {
    public int getCheckinCount() {
        return checkinCount;
    }

    private int checkinCount;
    private int drawCount;

    public int getDrawCount() {
        return drawCount;
    }


    public int getIsCheckin() {
        return isCheckin;
    }

    private int isCheckin;

    public String getDownApp() {
        return downApp;
    }

    private String downApp;

}
