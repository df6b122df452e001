/*
 * Immutable pair of an app id and a uuid, set once in the constructor; getId returns the appid
 * field.
 */
package com.tv.wellavex.bean;

public class LiveAppInfo implements BaseBean {
    private String appid;
    private String uuid;

    public LiveAppInfo(String appid, String uuid) {
        this.appid = appid;
        this.uuid = uuid;
    }

    public String getId() {
        return appid;
    }

    public String getUuid() {
        return uuid;
    }
}
