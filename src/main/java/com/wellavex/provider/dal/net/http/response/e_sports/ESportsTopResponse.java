/*
 * Carries a list of LiveRoomEntity items as the data of an HTTP reply.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class ESportsTopResponse extends BaseHttpResponse {
    /**
     * Uses the same element type that LiveRoomResponse holds for a single room; null here means
     * nothing was assigned, which differs from an empty list.
     */
    private List<LiveRoomEntity> data;

    public List<LiveRoomEntity> getData() {
        return data;
    }

    public void setData(List<LiveRoomEntity> data) {
        this.data = data;
    }
}
