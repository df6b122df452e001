package com.wellavex.provider.dal.net.http.entity.livechannel;

import java.io.Serializable;

/**
 * An entry of the live channel menu; type picks what the entry opens.
 */
public class LiveChannelMenuEntity implements Serializable {

    private int cateId;
    private String name;
    private int type;

    public int getCateId() {
        return cateId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
