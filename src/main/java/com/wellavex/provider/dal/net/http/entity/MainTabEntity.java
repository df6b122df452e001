package com.wellavex.provider.dal.net.http.entity;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * One tab of the main navigation. id picks the page the tab opens; icon, selected_icon and
 * active_icon are the pictures of a picture tab.
 */
public class MainTabEntity implements Serializable {

    private int id;
    private String title;
    private String icon;
    private String selected_icon;
    private String active_icon;
    private boolean select;
    private RouterInfo jumpConfig;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getSelected_icon() {
        return selected_icon;
    }

    public String getActive_icon() {
        return active_icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    /**
     * A tab the app adds itself, not sent by the server.
     */
    public MainTabEntity(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * The server's title, or the given one when the server sent none.
     */
    public String getTitle(String defaultTitle) {
        return title == null || title.isEmpty() ? defaultTitle : title;
    }
}
