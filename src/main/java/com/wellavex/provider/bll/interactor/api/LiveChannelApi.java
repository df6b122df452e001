/*
 * Declares one parameterless call that emits the live channel menu entries as an Observable list.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;

import io.reactivex.Observable;

import java.util.List;

public interface LiveChannelApi {
    Observable<List<LiveChannelMenuEntity>> getLiveChannelMenus();
}
