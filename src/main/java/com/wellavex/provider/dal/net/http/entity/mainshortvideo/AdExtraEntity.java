/*
 * Serializable wrapper holding one AppDownloadEntity, readable through getApp but never assigned
 * here.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

public class AdExtraEntity implements Serializable {
    private AppDownloadEntity app;

    public AppDownloadEntity getApp() {
        return app;
    }
}
