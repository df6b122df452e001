/*
 * Serializable event wrapping a single LiveRoomEntity. The entity is fixed at construction in a
 * final field and is read only through its getter.
 */
package com.tv.wellavex.ui.base.event;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

import java.io.Serializable;

/**
 * 更新直播室观看记录
 */
public class CSWatchRecordEvent implements Serializable {

    private final LiveRoomEntity liveRoomEntity;

    public CSWatchRecordEvent(LiveRoomEntity liveRoomEntity) {
        this.liveRoomEntity = liveRoomEntity;
    }

    public LiveRoomEntity getLiveRoomEntity() {
        return liveRoomEntity;
    }

}
