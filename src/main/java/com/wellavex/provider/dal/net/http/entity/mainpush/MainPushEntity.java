/*
 * Read-only holder of the pushed item: every value arrives from outside the class, and only
 * getters are exposed. score and allnum are kept as the received Strings, so formatting them for
 * display is left to the caller.
 */
package com.wellavex.provider.dal.net.http.entity.mainpush;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * The item pushed on the main page; type "1" is a film, shown with its score and play count.
 */
public class MainPushEntity implements Serializable {

    private String id;
    /**
     * type is a String, so test it with "1".equals(getType()) to stay safe when it is null.
     */
    private String type;
    private String title;
    private String pic;
    private String score;
    private String allnum;
    private HomeAppEntity app;
    private RouterInfo jumpConfig;
    /**
     * extra is null when the push carries no extra text, so getExtra().getComment() needs a null
     * check first.
     */
    private ExtraPushEntity extra;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getAllnum() {
        return allnum;
    }

    public HomeAppEntity getApp() {
        return app;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public ExtraPushEntity getExtra() {
        return extra;
    }
}
