package com.tv.wellavex.bean;

import java.util.List;

/**
 * Reply of the user-info request.
 */
public class UserBaseInfo implements BaseBean {
    private List<UserInfo> info;

    public List<UserInfo> getInfo() {
        return info;
    }
}
