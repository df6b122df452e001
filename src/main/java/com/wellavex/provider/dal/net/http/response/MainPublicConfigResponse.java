package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.ConfigEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The public configuration: switches of the app and the packages of the video apps it knows.
 */
public class MainPublicConfigResponse extends BaseHttpResponse {

    private ConfigEntity config;
    private List<AppData> packnameList;

    public ConfigEntity getConfig() {
        return config;
    }

    public List<AppData> getPacknameList() {
        return packnameList;
    }

    /**
     * A video app: its id and package name.
     */
    public static class AppData implements Serializable {

        private String appid;
        private String packname;

        public String getAppid() {
            return appid;
        }

        public String getPackname() {
            return packname;
        }
    }
}
