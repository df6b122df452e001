/*
 * Fetches the hot-showing block and reshapes it: the GET response is turned by toHotShowingComb
 * into one HotShowingComb holding the title, top data, player data and more-movie data.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HotShowingApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.HotShowingComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.HotShowingResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

public class HotShowingInteractor extends BaseInteractor
    implements HotShowingApi {

  RequestFactory httpClient;

  public HotShowingInteractor() {
    getInteractorRegistry().registerHotShowing(this);
  }

  @Override
  public Observable<HotShowingComb> getHotShowing() {
    // This chain adds no subscribeOn, only observeOn mainThread, so which thread runs the request
    // is left to the subscriber and to observable().
    return httpClient.fromPath(ApiEndpoints.HotFilmPaths.REC)
        .get()
        .observable(HotShowingResponse.class)
        .observeOn(SchedulerCompat.mainThread())
        .compose(responseTransformer(response -> HotShowingInteractor.toHotShowingComb(response)));
  }

  /**
   * Copies the four response parts into the combined object in constructor order: title, top,
   * player, more.
   */
  private static HotShowingComb toHotShowingComb(HotShowingResponse response) {
    HotShowingResponse.HotShowingPlayerData playerData = response.getPlayer();
    HotShowingResponse.HotShowingMovieData movieData = response.getMore();

    return new HotShowingComb(response.getTitle(),
        response.getTop(),
        playerData,
        movieData);
  }
}
