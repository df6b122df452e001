package com.tv.wellavex.ui.main.mine.model;

import com.tv.wellavex.bean.BaseBean;

/**
 * Answer to deleting collections: code 6200 means done.
 */
public class CollectClearData implements BaseBean {
    public int code;
}
