/*
 * Loads data for the mine page: update information for given packages, an auth configuration and
 * recommended rows. Each method builds a request from an UpdatePaths constant, subscribes on the
 * request scheduler and maps the decoded response to a comb or row list through
 * responseTransformer. MineInteractorFactory injects httpService.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.bll.interactor.comb.mine.MineWxComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.UpdatePaths;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.mine.MineMoreResponse;
import com.wellavex.provider.dal.net.http.response.mine.MineNewRecommendResponse;
import com.wellavex.provider.dal.net.http.response.mine.MineWxResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

/**
 * 我的
 */
public class MineInteractor extends BaseInteractor implements com.wellavex.provider.bll.interactor.api.MineInteractor {

    RequestFactory httpService;

    public MineInteractor() {
        getInteractorRegistry().registerMine(this);
    }


    @Override
    public Observable<MineMoreComb> getMineMore(String packName) {
        // packName is posted as the packs parameter exactly as given.
        return httpService.fromPath(UpdatePaths.CHECK_UPDATE)
                .post()
                .addParameter("packs", packName)

                .observable(MineMoreResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer((com.dalsaria.xfunc.function.Function<MineMoreResponse, MineMoreComb>) MineMoreComb::new));
    }

    @Override
    public Observable<MineWxComb> getMineWx() {
        // This is a GET with no parameters, and the response is wrapped by the MineWxComb
        // constructor.
        return httpService.fromPath(UpdatePaths.AUTH_CONFIG)
                .get()
                .observable(MineWxResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(MineWxComb::new));

    }

    @Override
    public Observable<List<HomeRowEntity>> getMineRows() {
        // Unlike the other two methods, this one uses fromUrl rather than fromPath, with
        // UpdatePaths.MY.
        return httpService.fromUrl(UpdatePaths.MY)
                .get()
                .observable(MineNewRecommendResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(MineNewRecommendResponse::getRows));

    }
}
