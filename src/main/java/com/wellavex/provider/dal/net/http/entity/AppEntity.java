/*
 * Plain serializable holder for an app identifier, a product name and three extra string
 * parameters, with only getters and setters.
 */
package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

public class AppEntity implements Serializable {
    private String appid;
    private String product_name;
    /**
     * param1 to param3 are kept as opaque strings; nothing here parses or checks them.
     */
    private String param1;
    private String param2;
    private String param3;

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }
}
