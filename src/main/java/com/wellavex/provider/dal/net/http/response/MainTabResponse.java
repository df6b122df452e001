/*
 * Carries two lists of MainTabEntity, data and nav, each read and replaced whole through its
 * getter and setter.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;

import java.util.List;

public class MainTabResponse extends BaseHttpResponse {
    private List<MainTabEntity> data;
    private List<MainTabEntity> nav;

    public List<MainTabEntity> getNav() {
        return nav;
    }

    public void setNav(List<MainTabEntity> nav) {
        this.nav = nav;
    }

    public List<MainTabEntity> getData() {
        return data;
    }

    public void setData(List<MainTabEntity> pData) {
        data = pData;
    }

    @Override
    public String toString() {
        // Reports nav only; data is left out, so printing this response shows nothing of it.
        return "MainTabResponse{" +
                "nav=" + nav +
                '}';
    }
}
