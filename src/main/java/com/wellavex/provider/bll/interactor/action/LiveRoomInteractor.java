/*
 * Serves live-room data. The query methods each build a GET through the injected RequestFactory,
 * parse the body into a response class, subscribe on the network scheduler, and hand
 * responseTransformer a mapper that pulls the entity out of the response. The save path instead
 * passes the entity to LiveRoomDao on the db scheduler and returns nothing to the caller.
 * httpClient and liveRoomDao are set by LiveRoomInteractorInjector only after the constructor
 * finishes, so no method may be used before injection.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.LiveRoomApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.db.dao.contract.LiveRoomDao;
import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.e_sports.DanMuContentResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.LiveRoomResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.LiveStateResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.LiveUrlResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class LiveRoomInteractor extends BaseInteractor implements LiveRoomApi {

    /**
     * Both fields are package-private so the injector in this package can assign them. They stay
     * null until it runs.
     */
    RequestFactory httpClient;

    LiveRoomDao liveRoomDao;

    public LiveRoomInteractor() {
        // Registration happens in the constructor, before member injection, so the registry
        // already holds this instance while httpClient and liveRoomDao are still null.
        getInteractorRegistry().registerLiveRoom(this);
    }

    @Override
    public Observable<LiveRoomEntity> getLiveRoom(String roomId) {
        // roomId is added as the only parameter. The mapper keeps just LiveRoomResponse.getRoom,
        // so the rest of the response body never reaches the caller.
        return httpClient.fromPath("/v2/fastsoun/getChuShouRoomDetails")
                .get()
                .addParameter("roomId", roomId)
                .observable(LiveRoomResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(LiveRoomResponse::getRoom));
    }

    @Override
    public Observable<LiveUrlEntity> getLiveUrl(String roomId) {
        // The response carries a list of streams, but firstUrl reduces it to a single
        // LiveUrlEntity before it is emitted.
        return httpClient.fromPath("/v2/fastsoun/getChuShouVideoStreaming")
                .get()
                .addParameter("roomId", roomId)
                .observable(LiveUrlResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(LiveRoomInteractor::firstUrl));
    }

    /**
     * A null or empty URL list yields null. Otherwise only index 0 is read.
     */
    private static LiveUrlEntity firstUrl(LiveUrlResponse response) {
        List<LiveUrlEntity> urlEntityList = response.getUrl();
        if (urlEntityList != null && !urlEntityList.isEmpty()) {
            return urlEntityList.get(0);
        }
        return null;
    }

    @Override
    public Observable<List<LiveStateEntity>> getLiveStates(String roomIds) {
        // roomIds is sent unchanged as one parameter. The data list from LiveStateResponse is
        // emitted as a whole, with no filtering or reordering.
        return httpClient.fromPath("/v2/fastsoun/getChuShouRoomStatus")
                .get()
                .addParameter("roomIds", roomIds)
                .observable(LiveStateResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(LiveStateResponse::getData));
    }

    @Override
    public void updateLiveRoom(LiveRoomEntity roomEntity) {
        // The save is subscribed immediately on the db scheduler, and the method returns before it
        // completes. The Disposable returned by subscribe is not kept, so the caller cannot cancel
        // the save or observe it.
        runVoid(() -> this.saveRoom(roomEntity))
                .subscribeOn(SchedulerCompat.db())
                .subscribe(LiveRoomInteractor::onSaved, LiveRoomInteractor::onSaveFailed);
    }

    /**
     * The throws Throwable clause lets exceptions from the DAO leave the lambda handed to runVoid
     * without being wrapped here.
     */
    private void saveRoom(LiveRoomEntity roomEntity) throws Throwable {
        liveRoomDao.handle(roomEntity);
    }

    /**
     * Success needs no action. The Void parameter exists only to match the onNext consumer shape.
     */
    private static void onSaved(Void aVoid) throws Exception {}

    /**
     * Intentionally empty. The caller gets no completion signal, so a failed save is dropped here.
     */
    private static void onSaveFailed(Throwable throwable) throws Exception {}

    @Override
    public Observable<DanMuEntity> getDanMu(String roomId, String breakpoint) {
        // Unlike the other requests, this one is built with fromPathScheme and the flag true
        // rather than fromPath. breakpoint is sent alongside roomId exactly as given.
        return httpClient.fromPathScheme("/chat/get.htm", true)
                .get()
                .addParameter("roomId", roomId)
                .addParameter("breakpoint", breakpoint)
                .observable(DanMuContentResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(DanMuContentResponse::getData));
    }
}
