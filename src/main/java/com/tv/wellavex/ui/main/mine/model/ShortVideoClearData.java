package com.tv.wellavex.ui.main.mine.model;

import com.tv.wellavex.bean.BaseBean;

/**
 * Answer to clearing the short-video collections: error_code "0" means done.
 */
public class ShortVideoClearData implements BaseBean {
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
