package com.dalsaria.flames.provider.bll.interactor.api;

import com.dalsaria.flames.provider.dal.net.http.entity.BaseResponse;

import io.reactivex.q;

import java.util.Map;

public interface MessageStatInteractor {

    q<BaseResponse> reportMessage(String msgid, String msgtype, String appid, String type);

    q<BaseResponse> reportError(Map<String, String> params);

}
