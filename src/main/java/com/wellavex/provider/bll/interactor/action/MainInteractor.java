/*
 * Serves the main screen's network calls: navigation tabs, exit info, public config, server time
 * and push messages, each as an Observable built on the injected RequestFactory. Two mappers write
 * into shared storage as a side effect. applyPublicConfig updates SpUtil keys and the static
 * AppDataCache.appDataList, then posts a bus event; applyServerTime stores the server timestamp.
 * submitMainPush returns the raw response; the other methods pass a mapper to the base class's
 * responseTransformer.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.app.AppConfig;
import com.wellavex.provider.bll.app.util.AppDataCache;
import com.wellavex.provider.bll.interactor.api.MainApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.event.MainHotFilmNewEvent;
import com.wellavex.provider.dal.net.http.MainServerTimeResponse;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.ConfigEntity;
import com.wellavex.provider.dal.net.http.entity.MainExitInfoEntity;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.MainExitInfoResponse;
import com.wellavex.provider.dal.net.http.response.MainPublicConfigResponse;
import com.wellavex.provider.dal.net.http.response.MainTabResponse;
import com.wellavex.provider.dal.net.http.response.mainpush.MainPushResponse;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.EventBus;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class MainInteractor extends BaseInteractor implements MainApi {

    /**
     * Set by MainInteractorMembersInjector after construction; every method dereferences it, so
     * none may run before injection.
     */
    RequestFactory http;

    public MainInteractor() {
        getInteractorRegistry().registerMain(this);
    }

    @Override
    public Observable<List<MainTabEntity>> getMainTabs() {
        // Both AppConfig flags must be true to take the GET_NAV path and read getData. If either
        // is false, for example primary true and secondary false, the NAV path is used and getNav
        // supplies the list.
        if (AppConfig.getInstance().isPrimaryFlag() && AppConfig.getInstance().isSecondaryFlag()) {
            return this.http
                    .fromUrl(ApiEndpoints.NavigationPaths.GET_NAV) //获得主tab数据
                    .get()
                    .observable(MainTabResponse.class)
                    .observeOn(SchedulerCompat.mainThread())
                    .compose(responseTransformer(MainTabResponse::getData));

        } else {
            return this.http
                    .fromUrl(ApiEndpoints.NavigationPaths.NAV)
                    .get()
                    .observable(MainTabResponse.class)
                    .observeOn(SchedulerCompat.mainThread())
                    .compose(responseTransformer(MainTabResponse::getNav));
        }
    }

    @Override
    public Observable<List<MainExitInfoEntity>> getExitInfos() {
        // Delivers on the main-thread scheduler like getMainTabs and isFirstLaunch; the time and
        // push calls subscribe on the io scheduler instead.
        return this.http
                .fromUrl(ApiEndpoints.NavigationPaths.RECOUT)
                .get()
                .observable(MainExitInfoResponse.class)
                .observeOn(SchedulerCompat.mainThread())
                .compose(responseTransformer(MainExitInfoResponse::getData));
    }

    @Override
    public Observable<Boolean> isFirstLaunch() {
        // The emitted Boolean reports whether the response carried a config block, as decided in
        // applyPublicConfig, not anything launch-related computed here.
        return this.http
                .fromUrl(ApiEndpoints.NavigationPaths.CONFIG)
                .get()
                .observable(MainPublicConfigResponse.class)
                .observeOn(SchedulerCompat.mainThread())
                .compose(responseTransformer(MainInteractor::applyPublicConfig));
    }

    /**
     * Runs inside the stream, so each emission rewrites the stored values. With a non-null config
     * it stores five values, replaces AppDataCache.appDataList with the package list and posts a
     * MainHotFilmNewEvent, then returns true; the event is posted only after those writes. With a
     * null config nothing is written or posted and it returns false.
     */
    private static Boolean applyPublicConfig(MainPublicConfigResponse response) {
        ConfigEntity configEntity = response.getConfig();
        if (configEntity != null) {
            SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_IS_SHOW_SHORT_VIDEO_AD, configEntity.isShowSvdAd());
            SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_IS_SHOW_WHEEL_SURF, configEntity.isShowWhellSurf());
            SpUtil.putString(SpUtil.SpKey.SP_KEY_DRAW_PIC, configEntity.getDraw_pic());
            SpUtil.putString(SpUtil.SpKey.SP_KEY_DRAW_ICON, configEntity.getDraw_icon());
            SpUtil.putString(SpUtil.SpKey.SP_KEY_ABOUT, configEntity.getAbout());
            AppDataCache.appDataList = response.getPacknameList();
            EventBus.getBus().post(new MainHotFilmNewEvent().create(configEntity));
            return true;
        }
        return false;
    }

    @Override
    public Observable<Boolean> isUpdateAvailable() {
        // Emits true whenever applyServerTime completes; the stored timestamp is the real result.
        return this.http
                .fromUrl(ApiEndpoints.NavigationPaths.TIME)
                .get()
                .observable(MainServerTimeResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(MainInteractor::applyServerTime));
    }

    /**
     * getData() must be non-null; otherwise reading the timestamp throws NullPointerException
     * before anything is stored.
     */
    private static Boolean applyServerTime(MainServerTimeResponse response) {
        long ts =  response.getData().getTimestamp();
        SpUtil.putLong(SpUtil.SpKey.SP_KEY_SERVER_TIME, ts);
        return true;
    }

    @Override
    public Observable<MainPushEntity> getMainPush(String userId, String deviceId) {
        // subscribeOn sits after compose but still moves subscription of the whole chain to the io
        // scheduler, because subscribeOn acts upstream.
        return this.http.fromUrl(ApiEndpoints.NavigationPaths.PUSH_REC)
                .get()
                .addParameter("user_id", userId)
                .addParameter("device_id", deviceId)
                .observable(MainPushResponse.class)
                .compose(responseTransformer(MainPushResponse::getData))
                .subscribeOn(SchedulerCompat.ioThread());
    }

    @Override
    public Observable<BaseHttpResponse> submitMainPush(String pushId, String type) {
        // No transformer is applied, so the caller receives the BaseHttpResponse as parsed and
        // must inspect it itself.
        return this.http.fromUrl(ApiEndpoints.NavigationPaths.PUSH_REC_TJ)
                .post()
                .addParameter("id", pushId)
                .addParameter("type", type)
                .observable(BaseHttpResponse.class)
                .subscribeOn(SchedulerCompat.ioThread());
    }

}
