package com.dalsaria.flames.provider.dal.net.http.entity.message;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One message of the message centre. type "1" and "7" advertise an app (baoming and the download
 * fields), "4" opens the market's detail page for typeId. isRead is "read_yes" or "read_no".
 */
public class MessageData implements Serializable {
    private String openid;
    private String type;
    private String typeId;
    private String title;
    private String details;
    private String pic;
    private String litpic;
    private String small;
    private String appid;
    private String appname;
    private String appcode;
    private String baoming;
    private String download_url;
    private String download_reurl;
    private String download_reurl2;
    private String content_length;
    private String md5v;
    private String isRead;
    private boolean isSave;

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getPic() {
        return pic;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getSmall() {
        return small;
    }

    /**
     * The app id, or defaultValue when there is none.
     */
    public String getAppid(String defaultValue) {
        return TextUtils.isEmpty(appid) ? defaultValue : appid;
    }

    public String getAppname() {
        return appname;
    }

    /**
     * The app's version code, or defaultValue when it is missing or not a number.
     */
    public int getAppcode(int defaultValue) {
        try {
            return Integer.parseInt(appcode);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getBaoming() {
        return baoming;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDownload_reurl() {
        return download_reurl;
    }

    public String getDownload_reurl2() {
        return download_reurl2;
    }

    public String getContent_length() {
        return content_length;
    }

    public String getMd5v() {
        return md5v;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public boolean getIsSave() {
        return isSave;
    }
}
