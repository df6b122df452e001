/*
 * Holds a long timestamp and an int switch value, both 0 until set; neither is converted or
 * checked here.
 */
package com.tv.wellavex.bean;

public class CurrentTimeData implements BaseBean {
    private long nowtime;// 时间戳
    private int recommend_onoff;// 开关

    public int getRecommend_onoff() {
        return recommend_onoff;
    }

    public void setRecommend_onoff(int recommend_onoff) {
        this.recommend_onoff = recommend_onoff;
    }

    public long getNowtime() {
        return nowtime;
    }

    public void setNowtime(long nowtime) {
        this.nowtime = nowtime;
    }
}
