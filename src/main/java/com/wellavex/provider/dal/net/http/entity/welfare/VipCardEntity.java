package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

/**
 * A card of a VIP card list.
 */
public class VipCardEntity implements Serializable {

    private String img;

    public String getImg() {
        return img;
    }
}
