package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;

import io.reactivex.Observable;

import java.util.List;

public interface LiveRoomApi {

    Observable<LiveRoomEntity> getLiveRoom(String videoId);

    /**
     * Returns nothing, so a caller has no completion or error to observe.
     */
    void updateLiveRoom(LiveRoomEntity liveRoomEntity);

    Observable<LiveUrlEntity> getLiveUrl(String videoId);

    /**
     * The text comes first and the uuid second; DanMuEntity differs from video.detail.DanmuEntity.
     */
    Observable<DanMuEntity> getDanMu(String danmu,String uuid);

    Observable<List<LiveStateEntity>> getLiveStates(String sportId);
}
