package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

/**
 * One bullet comment of a live room; type 1 is a viewer comment.
 */
public class DanMuContentEntity implements Serializable {

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
