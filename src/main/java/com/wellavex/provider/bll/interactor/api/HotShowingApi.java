/*
 * Declares one parameterless call that emits the combined hot-showing data as an Observable.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.HotShowingComb;

import io.reactivex.Observable;

public interface HotShowingApi {

    Observable<HotShowingComb> getHotShowing();
}
