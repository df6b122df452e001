package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.AppEntity;

import java.util.List;

/**
 * A channel of a live subject: its icon, name, schedule link and the apps that play it.
 */
public class LiveSubjectChannel implements BaseBean {
    private String pid;
    public String pname;
    public String iconImg;
    private String link;
    private List<AppEntity> app;

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getLink() {
        return link;
    }

    public List<AppEntity> getApp() {
        return app;
    }
}
