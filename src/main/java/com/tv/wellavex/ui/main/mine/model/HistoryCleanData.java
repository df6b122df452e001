package com.tv.wellavex.ui.main.mine.model;

import com.tv.wellavex.bean.BaseBean;

/**
 * Answer to clearing play history: error_code "0" means done.
 */
public class HistoryCleanData implements BaseBean {
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
