/*
 * Declares live room operations: fetching a room, its stream URL, its danmu from a breakpoint, and
 * the states of rooms. updateLiveRoom alone returns void rather than an Observable, so it gives
 * the caller nothing to subscribe to and no result.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;

import io.reactivex.Observable;

import java.util.List;

public interface LiveRoomApi {

    Observable<LiveRoomEntity> getLiveRoom(String roomId);

    void updateLiveRoom(LiveRoomEntity liveRoomEntity);

    Observable<LiveUrlEntity> getLiveUrl(String roomId);

    /**
     * The room id comes first and the breakpoint second; DanMuEntity differs from
     * video.detail.DanmuEntity.
     */
    Observable<DanMuEntity> getDanMu(String roomId,String breakpoint);

    /**
     * Several room ids travel in one String. This signature does not fix how they are separated.
     */
    Observable<List<LiveStateEntity>> getLiveStates(String roomIds);
}
