package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

/**
 * A prize of the wheel; type indexes the prize icons.
 */
public class RewardEntity implements Serializable {

    private String name;
    private String pic;
    private int type;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }
}
