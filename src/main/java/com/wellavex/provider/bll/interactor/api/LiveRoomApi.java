package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;

import io.reactivex.q;

import java.util.List;

public interface LiveRoomApi {

    q<LiveRoomEntity> getLiveRoom(String videoId);

    /**
     * Returns nothing, so a caller has no completion or error to observe.
     */
    void updateLiveRoom(LiveRoomEntity liveRoomEntity);

    q<LiveUrlEntity> getLiveUrl(String videoId);

    /**
     * The text comes first and the uuid second; DanMuEntity differs from video.detail.DanmuEntity.
     */
    q<DanMuEntity> getDanMu(String danmu,String uuid);

    q<List<LiveStateEntity>> getLiveStates(String sportId);
}
