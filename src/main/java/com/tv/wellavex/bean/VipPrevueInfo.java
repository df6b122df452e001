package com.tv.wellavex.bean;

/**
 * Preview (trial) info of a VIP video: error_code "0" when usable, type "0"/"1"/"2", link.
 */
public class VipPrevueInfo implements BaseBean {
    private String error_code;
    private String type;
    private String link;

    public String getError_code() {
        return error_code;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
