package com.tv.wellavex.bean;

/**
 * Reply of a short-video favourites upload ("0" = success).
 */
public class UploadShortVideoFavoritesBean implements BaseBean {
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
