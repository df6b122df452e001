package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

/**
 * The answer to a like/dislike of a short video; error_code "0" is success.
 */
public class DingCaiEntity implements Serializable {

    private String error_code;
    private String info;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
