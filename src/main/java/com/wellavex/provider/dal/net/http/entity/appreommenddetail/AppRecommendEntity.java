/*
 * Holds the data for one recommended app's page as plain read-only values. Every field has only a
 * getter, so values arrive from outside the class and stay as received. Any absent field reads
 * back as null. Serializing an instance also serializes app and jumpConfig, so HomeAppEntity and
 * RouterInfo must be Serializable, or writeObject throws NotSerializableException.
 */
package com.wellavex.provider.dal.net.http.entity.appreommenddetail;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * The page of one recommended app: background, QR code block, preview video and the app itself.
 */
public class AppRecommendEntity implements Serializable {

    private String bg;
    /**
     * packname is a plain String here; nothing in this class ties it to the package data held in
     * app.
     */
    private String packname;
    private String qr_title;
    private String qr_desc;
    private String qr_pic;
    private String qr_url;
    private String video;
    private String video_mask;
    private String video_pic;
    private String video_title;
    private String installed_pic;
    private String uninstall_pic;
    /**
     * The nested app is null when absent, so callers check it before reading the app's own fields.
     */
    private HomeAppEntity app;
    private RouterInfo jumpConfig;

    public String getBg() {
        return bg;
    }

    public String getPackname() {
        return packname;
    }

    public String getQr_title() {
        return qr_title;
    }

    public String getQr_desc() {
        return qr_desc;
    }

    public String getQr_pic() {
        return qr_pic;
    }

    public String getQr_url() {
        return qr_url;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_mask() {
        return video_mask;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getInstalled_pic() {
        return installed_pic;
    }

    public String getUninstall_pic() {
        return uninstall_pic;
    }

    public HomeAppEntity getApp() {
        return app;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }
}
