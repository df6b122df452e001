package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

/**
 * A game category of the e-sports page.
 */
public class CateListEntity implements Serializable {

    private String id;
    private String pic;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }
}
