package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

/**
 * A short-video category. is_sub is "1" when the user subscribes to it; normal and first are
 * set by the app for its own lists.
 */
public class ShortVideoClassifyInfoEntity implements Serializable {

    private String id;
    private String name;
    private String is_sub;
    private boolean normal;
    private boolean first;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(String is_sub) {
        this.is_sub = is_sub;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
