/*
 * Fetches a sport section from ApiEndpoints.FitnessPaths: a top recommendation, a list of
 * classification entries and home rows. Each method issues a GET on the injected RequestFactory
 * and subscribes on the io scheduler. It then passes a static mapper to the base class's
 * responseTransformer. toSportClassify is the one mapper that builds a new list.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.SportApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.sport.SportClassifyEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;
import com.wellavex.provider.dal.net.http.response.sport.SportTypeResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class SportInteractor extends BaseInteractor implements SportApi {

    /**
     * Assigned by SportInteractorMembersInjector after the constructor has run; until then every
     * getter throws NullPointerException.
     */
    RequestFactory http;

    public SportInteractor() {
        // Registers before http is injected.
        getInteractorRegistry().registerSport(this);
    }

    @Override
    public Observable<HomeTopRecommendComb> getSportTopRecommend() {
        return this.http
                .fromUrl(ApiEndpoints.FitnessPaths.TOP)
                .get()
                .observable(HomeTopRecommendResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(SportInteractor::toHomeTopRecommend));
    }

    private static HomeTopRecommendComb toHomeTopRecommend(HomeTopRecommendResponse response) {
        return new HomeTopRecommendComb(response);
    }

    @Override
    public Observable<List<SportClassifyComb>> getSportClassify() {
        // Emits a list of combs rather than a single comb, unlike the classification calls of the
        // other section interactors.
        return this.http
                .fromUrl(ApiEndpoints.FitnessPaths.TYPE)
                .get()
                .observable(SportTypeResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(SportInteractor::toSportClassify));
    }

    /**
     * Sizes the list from getVod(), keeps server order and pairs each entity with its own id.
     * Example: three entries give three combs in the same order. A null vod list throws
     * NullPointerException at the size call.
     */
    private static List<SportClassifyComb> toSportClassify(SportTypeResponse response) {
        List<SportClassifyComb> list = new ArrayList<>(response.getVod().size());
        for (SportClassifyEntity messageEntity : response.getVod()) {
            list.add(new SportClassifyComb(messageEntity.getId(), messageEntity));
        }
        return list;
    }

    @Override
    public Observable<List<HomeRowEntity>> getSportHomeRows() {
        return this.http
                .fromUrl(ApiEndpoints.FitnessPaths.REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(SportInteractor::toRows));
    }

    /**
     * Returns the response's rows as they are.
     */
    private static List<HomeRowEntity> toRows(HomeExtraDataResponse response) {
        return response.getRows();
    }



}
