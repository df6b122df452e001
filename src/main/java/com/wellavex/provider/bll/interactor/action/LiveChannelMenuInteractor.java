/*
 * Loads the live-channel category menus with one GET, decoding LiveChannelMenuResponse and
 * unwrapping its rows through responseTransformer.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.LiveChannelApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.livechannel.LiveChannelMenuResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

import java.util.List;

public class LiveChannelMenuInteractor extends BaseInteractor
    implements LiveChannelApi {

  RequestFactory httpClient;

  public LiveChannelMenuInteractor() {
    // Registers itself during construction; httpClient is still null until
    // LiveChannelMenuInteractorMembersInjector runs.
    getInteractorRegistry().registerLiveChannelMenu(this);
  }

  @Override public Observable<List<LiveChannelMenuEntity>> getLiveChannelMenus() {
    // Like HotShowingInteractor, this sets only observeOn mainThread and no subscribeOn, so
    // results reach observers on the main thread.
    return httpClient.fromPath("/v2/fastsourec/getlivecategory")
        .get()
        .observable(LiveChannelMenuResponse.class)
        .observeOn(SchedulerCompat.mainThread())
        .compose(responseTransformer(LiveChannelMenuResponse::getRows));
  }
}
