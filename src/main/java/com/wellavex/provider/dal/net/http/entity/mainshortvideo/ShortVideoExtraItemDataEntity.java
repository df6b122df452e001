/*
 * Four read-only Strings for one video of a list. vid and sid are separate identifiers, and
 * neither is checked or parsed here.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

/**
 * A short video of an extra list.
 */
public class ShortVideoExtraItemDataEntity implements Serializable {

    private String vid;
    private String sid;
    private String title;
    private String pic;

    public String getVid() {
        return vid;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
