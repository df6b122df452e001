/*
 * Maps the JSON "data" object of an HTTP reply to a single LiveRoomEntity held in the field room.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class LiveRoomResponse extends BaseHttpResponse {
    /**
     * Gson fills this field from the "data" key, not from a key named room.
     */
    @SerializedName("data")
    private LiveRoomEntity room;

    public LiveRoomEntity getRoom() {
        return room;
    }

    /**
     * Writes the same field that getRoom reads.
     */
    public void setItem(LiveRoomEntity room) {
        this.room = room;
    }
}
