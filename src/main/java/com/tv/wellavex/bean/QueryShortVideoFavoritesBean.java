/*
 * Holds the reply of a short-video favorites query and turns its is_collect string into a Boolean.
 */
package com.tv.wellavex.bean;

import android.text.TextUtils;

public class QueryShortVideoFavoritesBean implements BaseBean {
    private String info;
    private String is_collect;
    private String error_code;
    private Boolean isFavorited;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    //是否已收藏
    public Boolean getFavorited() {
        // The result is computed on the first call and cached, so later setIs_collect calls do not
        // change it. Only "1" gives true, while null, "" or "0" give false.
        if(isFavorited == null){
            isFavorited = !TextUtils.isEmpty(is_collect) && "1".equals(is_collect);
        }
        return isFavorited;
    }
}
