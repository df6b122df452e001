package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

/**
 * Whether a live room is on air.
 */
public class LiveStateEntity implements Serializable {

    private int roomId;
    private boolean online;

    public int getRoomId() {
        return roomId;
    }

    public boolean isOnline() {
        return online;
    }
}
