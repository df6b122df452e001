/*
 * Contract for reporting message events and arbitrary error parameters, with each report returning
 * an Observable of BaseResponse.
 */
package com.dalsaria.flames.provider.bll.interactor.api;

import com.dalsaria.flames.provider.dal.net.http.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface MessageStatInteractor {

    Observable<BaseResponse> reportMessage(String msgid, String msgtype, String appid, String type);

    Observable<BaseResponse> reportError(Map<String, String> params);

}
