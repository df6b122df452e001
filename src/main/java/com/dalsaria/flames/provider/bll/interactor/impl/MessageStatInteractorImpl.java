/*
 * Sends message statistics and error reports as HTTP requests built from parameter maps, with
 * HttpUtils common parameters added to each map. Both requests run on the io scheduler and deliver
 * on a new thread, and nothing is sent until the returned Observable is subscribed.
 */
package com.dalsaria.flames.provider.bll.interactor.impl;

import com.dalsaria.flames.provider.bll.application.AppEnvironment;
import com.dalsaria.flames.provider.bll.interactor.api.MessageStatInteractor;
import com.dalsaria.flames.provider.dal.net.http.entity.BaseResponse;
import com.dalsaria.flames.provider.http.HttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MessageStatInteractorImpl implements MessageStatInteractor {


    @Override
    public Observable<BaseResponse> reportMessage(String msgid, String msgtype, String appid, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("msgid", msgid);
        params.put("msgtype", msgtype);
        params.put("appid", appid);
        params.put("type", type);
        // dbid is filled from the environment's channel, not from an argument.
        params.put("dbid", AppEnvironment.getInstance().getChannel());
        HttpUtils.addCommonParams(AppEnvironment.getInstance().getContext(), AppEnvironment.getInstance().getKey(), params);
        return HttpUtils.getObservable("http://stats.example/mdata/msgtj", params, BaseResponse.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread());
    }

    @Override
    public Observable<BaseResponse> reportError(Map<String, String> params) {
        // A null map is replaced with an empty one, so the common parameters still have a map to
        // go into and the error report is still sent.
        if (params == null) {
            params = new HashMap<>();
        }
        HttpUtils.addCommonParams(AppEnvironment.getInstance().getContext(), AppEnvironment.getInstance().getKey(), params);
        return HttpUtils.getObservable("http://stats.example/mdata/errtj", params, BaseResponse.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread());
    }


}
