package com.tv.wellavex.bean;

/**
 * A programme in a live subject channel's schedule: its start time ("yyyy-MM-dd HH:mm") and name.
 */
public class LiveChannel implements BaseBean {
    private String time;
    public String pName;

    public String getTime() {
        return time;
    }

    public String getpName() {
        return pName;
    }
}
