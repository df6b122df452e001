/*
 * Declares sports-live loads as Observables: room states for ids packed into one String, plus
 * parameterless module, category, hot-room and recommended-room lists. getLiveStatesBySport has
 * the same parameter and result types as LiveRoomApi.getLiveStates.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;

import io.reactivex.Observable;

import java.util.List;

public interface LiveSportApi {

    Observable<List<LiveStateEntity>> getLiveStatesBySport(String roomIds);

    Observable<List<ModuleEntity>> getModules();

    Observable<List<CateListEntity>> getCateList();

    Observable<List<LiveRoomEntity>> getHotLiveRooms();

    Observable<List<LiveRoomEntity>> getRecommendLiveRooms();

}
