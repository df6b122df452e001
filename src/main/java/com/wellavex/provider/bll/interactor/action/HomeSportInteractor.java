/*
 * Loads the sports home screen data: a top recommendation, sport categories, recommended rows, a
 * timetable string array and an NBA banner row. Each public method builds a GET from a SportPaths
 * constant, decodes a typed response, subscribes on the request scheduler and hands a mapper to
 * responseTransformer. The private static mappers reshape the responses into comb or row objects.
 * The constructor registers the instance before HomeSportInteractorFactory injects httpService, so
 * requests work only after injection.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HomeInteractor;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.SportPaths;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.sport.SportClassifyEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;
import com.wellavex.provider.dal.net.http.response.sport.SportNBAResponse;
import com.wellavex.provider.dal.net.http.response.sport.SportTimeTableResponse;
import com.wellavex.provider.dal.net.http.response.sport.SportTypeResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 体育首页
 */
public class HomeSportInteractor extends BaseInteractor implements HomeInteractor {

    /**
     * This stays null until HomeSportInteractorFactory sets it.
     */
    RequestFactory httpService;

    public HomeSportInteractor() {
        getInteractorRegistry().registerHomeSport(this);
    }

    @Override
    public Observable<HomeTopRecommendComb> getTopRecommend() {
        return httpService.fromUrl(SportPaths.TOP)
                .get()
                .observable(HomeTopRecommendResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeTopRecommendComb::new));
    }

    @Override
    public Observable<List<SportClassifyComb>> getSportClassify() {
        return httpService.fromUrl(SportPaths.TYPE)
                .get()
                .observable(SportTypeResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeSportInteractor::toSportClassifyList));
    }

    /**
     * Pairs the response's single id with each vod entry, keeping vod order, in a list presized to
     * vod.size(). With id 7 and vod entries A and B, the result is [Comb(7, A), Comb(7, B)]. An
     * empty vod gives an empty list, and a null vod throws.
     */
    private static List<SportClassifyComb> toSportClassifyList(SportTypeResponse sportTypeResponse) {
        List<SportClassifyEntity> vod = sportTypeResponse.getVod();
        List<SportClassifyComb> combs = new ArrayList<>(vod.size());
        for (SportClassifyEntity vodBean : vod) {
            combs.add(new SportClassifyComb(sportTypeResponse.getId(), vodBean));
        }
        return combs;
    }

    @Override
    public Observable<List<HomeRowEntity>> getHomeRows() {
        return httpService.fromUrl(SportPaths.REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }

    @Override
    public Observable<String[]> getHotKeywords() {
        // Reads SportPaths.TIMETABLE, sending System.currentTimeMillis() as the time parameter,
        // and emits the timetable's string array.
        return httpService.fromUrl(SportPaths.TIMETABLE)
                .get()
                .addParameter("time", System.currentTimeMillis())
                .observable(SportTimeTableResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeSportInteractor::toTimeTableArray));
    }

    /**
     * A null data array becomes new String[0], so this mapper never returns null. Data of ["a",
     * "b"] is returned as that same array.
     */
    private static String[] toTimeTableArray(SportTimeTableResponse sportTimeTableResponse) {
        return sportTimeTableResponse.getData() == null ? new String[0] : sportTimeTableResponse.getData();
    }

    @Override
    public Observable<HomeRowEntity> getHomeBanner() {
        return httpService.fromUrl(SportPaths.NBA)
                .get()
                .observable(SportNBAResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeSportInteractor::toNbaRow));
    }

    /**
     * Builds one HomeRowEntity: id, title, sort and type are copied from the response, and each
     * response item is wrapped in its own HomeItemData holding only that item. Three items give a
     * row with three HomeItemData entries of one item each.
     */
    private static HomeRowEntity toNbaRow(SportNBAResponse sportNBAResponse) {
        HomeRowEntity homeRowEntity = new HomeRowEntity();

        homeRowEntity.setId(sportNBAResponse.getId());
        homeRowEntity.setTitle(sportNBAResponse.getTitle());
        homeRowEntity.setSort(sportNBAResponse.getSort());
        homeRowEntity.setType(sportNBAResponse.getType());
        // The list is created here because the loop appends to getItems(); a null items list from
        // the response makes the loop throw.
        homeRowEntity.setItems(new ArrayList<>());

        List<HomeItemEntity> items = sportNBAResponse.getItems();
        for (HomeItemEntity item : items) {
            HomeItemData data = homeRowEntity.getNewHomeItemData();
            data.setData(new ArrayList<>());

            // The response's items are changed in place: each gets the response's app and fixed
            // values for ixId, is_gif, is_double and type.
            item.setApp(sportNBAResponse.getApp());
            item.setIxId("0");
            item.setIs_gif("0");
            item.setIs_double("0");
            item.setType("100");

            data.getData().add(item);
            homeRowEntity.getItems().add(data);
        }
        return homeRowEntity;
    }
}
