/*
 * Holds one SplashIvEntity under the name data; it has only the implicit no-argument constructor,
 * so data is null until setData is called.
 */
package com.wellavex.provider.bll.interactor.comb.splash;

import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;

import java.io.Serializable;

public class SplashIIvInfo implements Serializable {


    private SplashIvEntity data;

    public SplashIvEntity getData() {
        return data;
    }

    public void setData(SplashIvEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SplashIIvInfo{" +
                "data=" + data +
                '}';
    }


}
