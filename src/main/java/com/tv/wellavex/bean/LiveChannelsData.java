package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;

import java.util.List;

/**
 * A TV channel list: its channels (strlist) and the areas it can switch to (areslist).
 */
public class LiveChannelsData implements BaseBean {
    private List<LiveChannelsEntity> strlist;
    private List<ChannelAreaEntity> areslist;

    public List<LiveChannelsEntity> getStrlist() {
        return strlist;
    }

    public List<ChannelAreaEntity> getAreslist() {
        return areslist;
    }

    /**
     * One channel: its name, pictures, the apps that play it, or a view it opens.
     */
    public static class LiveChannelsEntity implements BaseBean {
        private String catid;
        private String catname;
        private String icon;
        private String image;
        private List<AppEntity> app;
        private PlayViewEntity view;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getIcon() {
            return icon;
        }

        public String getImage() {
            return image;
        }

        public List<AppEntity> getApp() {
            return app;
        }

        public PlayViewEntity getView() {
            return view;
        }
    }

    /**
     * An area whose channel list is loaded from url.
     */
    public static class ChannelAreaEntity implements BaseBean {
        private String catid;
        private String catname;
        private String url;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getUrl() {
            return url;
        }
    }
}
