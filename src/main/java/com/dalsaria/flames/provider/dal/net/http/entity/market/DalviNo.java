package com.dalsaria.flames.provider.dal.net.http.entity.market;

import java.io.Serializable;

/**
 * The app market that type "4" messages open; its own download is used when it is not installed.
 */
public class DalviNo implements Serializable {
    private String appid;
    private String baoming;
    private String downurl;
    private String reurl;
    private String reurl2;
    private String content_length;
    private String md5v;

    public String getAppid() {
        return appid;
    }

    /**
     * The market's package name.
     */
    public String getBaoming() {
        return baoming;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getReurl() {
        return reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public String getContent_length() {
        return content_length;
    }

    public String getMd5v() {
        return md5v;
    }
}
