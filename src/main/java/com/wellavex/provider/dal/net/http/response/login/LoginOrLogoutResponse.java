/*
 * Carries one UserInfoEntity as the data of an HTTP reply, with a plain getter and setter over a
 * field that starts out null.
 */
package com.wellavex.provider.dal.net.http.response.login;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class LoginOrLogoutResponse extends BaseHttpResponse{

    private UserInfoEntity data;


    public UserInfoEntity getData() {
        return data;
    }

    public void setData(UserInfoEntity data) {
        this.data = data;
    }
}
