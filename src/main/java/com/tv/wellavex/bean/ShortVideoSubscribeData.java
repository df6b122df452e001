package com.tv.wellavex.bean;

/**
 * Reply of a short-video subscribe request ("0" = success).
 */
public class ShortVideoSubscribeData implements BaseBean {
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
