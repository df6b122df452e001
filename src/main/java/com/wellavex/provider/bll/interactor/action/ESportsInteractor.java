/*
 * Serves e-sports live-room data: four methods each build one GET request through the injected
 * RequestFactory, decode a response class and pass its payload getter to responseTransformer,
 * while getRecommendLiveRooms reads rooms from the local LiveRoomDao instead of the network. Both
 * fields stay null until ESportsInteractorMembersInjector fills them, so no method can be called
 * before injection. The constructor registers the instance with the interactor registry.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.LiveSportApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.db.dao.contract.LiveRoomDao;
import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.e_sports.ESportsCateResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.ESportsRecommendResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.ESportsTopResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.LiveStateResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ESportsInteractor extends BaseInteractor
    implements LiveSportApi {

  /**
   * Package-private so the injector in the same package can assign it; null until injectMembers
   * runs.
   */
  RequestFactory httpClient;

  /**
   * Source of the cached rooms read by loadCachedRooms; assigned by injection like httpClient.
   */
  LiveRoomDao liveRoomDao;

  public ESportsInteractor() {
    getInteractorRegistry().registerESports(this);
  }

  @Override
  public Observable<List<LiveRoomEntity>> getHotLiveRooms() {
    return httpClient.fromUrl("/v2/fastsoun/gametop")
        .get()
        .observable(ESportsTopResponse.class)
        .subscribeOn(SchedulerCompat.io())
        .compose(responseTransformer(ESportsTopResponse::getData));
  }

  @Override
  public Observable<List<LiveRoomEntity>> getRecommendLiveRooms() {
    // The DAO read is wrapped by runWithTimeout and subscribed on the computation scheduler,
    // whereas every HTTP method here uses io.
    return runWithTimeout(() -> loadCachedRooms())
        .subscribeOn(SchedulerCompat.computation());
  }

  // Returns the cached rooms, cut down to the first four when there are more.
  private List<LiveRoomEntity> loadCachedRooms() throws Throwable {
    List<LiveRoomEntity> allRooms = liveRoomDao.getAll();
    // With seven rooms a new list of indices 0 to 3 is built; with four or fewer the list from
    // getAll is returned itself, so an empty list stays empty.
    if (allRooms.size() > 4) {
      List<LiveRoomEntity> top = new ArrayList<>();
      top.add(allRooms.get(0));
      top.add(allRooms.get(1));
      top.add(allRooms.get(2));
      top.add(allRooms.get(3));
      return top;
    }
    return allRooms;
  }

  @Override
  public Observable<List<ModuleEntity>> getModules() {
    return httpClient.fromPath("/v2/fastsoun/gamerec")
        .get()
        .observable(ESportsRecommendResponse.class)
        .subscribeOn(SchedulerCompat.io())
        .compose(responseTransformer(ESportsRecommendResponse::getRows));
  }

  @Override
  public Observable<List<CateListEntity>> getCateList() {
    return httpClient.fromUrl("/v2/fastsoun/gametype")
        .get()
        .observable(ESportsCateResponse.class)
        .subscribeOn(SchedulerCompat.io())
        .compose(responseTransformer(ESportsCateResponse::getData));
  }

  @Override
  public Observable<List<LiveStateEntity>> getLiveStatesBySport(String roomIds) {
    // roomIds is sent unchanged as a single request parameter, so several ids have to arrive
    // already joined in that one string.
    return httpClient.fromPath("/v2/fastsoun/getChuShouRoomStatus")
        .get()
        .addParameter("roomIds", roomIds)
        .observable(LiveStateResponse.class)
        .subscribeOn(SchedulerCompat.io())
        .compose(responseTransformer(LiveStateResponse::getData));
  }
}
