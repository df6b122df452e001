/*
 * Coordinates the loads for the short video home screen: the top section, the classify list, the
 * extra rows and ding/cai votes. Each load goes through the injected interactor, is observed on
 * the main thread, and is handled by its own subscriber class. Each subscriber registers its
 * disposable with this holder and writes back into the flags and viewRef here. Top data is shown
 * from a preferences cache first when one is available and is refreshed from the network
 * afterwards.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.dalsaria.mvparchitecture.view.View2;
import com.google.gson.Gson;
import com.wellavex.provider.bll.interactor.api.MainShortVideoApi;
import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * 小视频presenter
 */

public class ShortVideoTopPresenter extends BaseDisposableHolder implements ShortVideoContract.ShortVideoPresenterContract {

    /**
     * Set by ShortVideoPresenterMembersInjector after construction and null until then.
     */
    MainShortVideoApi interactor;

    WeakReference<ShortVideoContract.ShortVideoView> viewRef;

    /**
     * Each flag is true while no request of its kind is in flight: a load sets it false and its
     * subscriber sets it true again. The flags start true, so allLoaded holds before any load.
     */
    boolean topLoaded = true, classifyLoaded = true, extraLoaded = true, dingCaiLoaded = true;

    ShortVideoTopPresenter(View2 view) {
        viewRef = new WeakReference<>((ShortVideoContract.ShortVideoView) view);
    }

    @Override
    public void loadTopVideos(boolean isRefresh) {
        topLoaded = false;
        // Reads the cached JSON on the io scheduler, parses it in map, and passes it to
        // MainShortVideoTopSubscriber on the main thread, which then starts the network load.
        Observable.just(SpUtil.getString(SpUtil.SpKey.SP_KEY_MAIN_SHORT_DATA, "")).subscribeOn(SchedulerCompat.io()).map(s -> {
            return new Gson().fromJson(s, MainShortVideoTopComb.class);
        }).observeOn(SchedulerCompat.mainThread()).subscribe(new MainShortVideoTopSubscriber(this, isRefresh));
    }

    final void loadTopByIndex(String i, boolean silent, boolean isRefresh) {
        interactor.getMainShortVideoTop(i).observeOn(SchedulerCompat.mainThread()).subscribe(new ShortVideoTopCacheSubscriber(this, silent, isRefresh));
    }

    @Override
    public void loadClassifies(boolean silent, boolean isRefresh) {
        classifyLoaded = false;
        interactor.getShortVideoClassifies().observeOn(SchedulerCompat.mainThread()).subscribe(new ShortVideoClassifySubscriber(this, silent, isRefresh));
    }

    @Override
    public void loadExtraVideos(boolean isRefresh) {
        extraLoaded = false;
        // Removes, in place and before the switch to the main thread, every entry whose vlist is
        // null or empty.
        interactor.getShortVideoExtras().map(shortVideoExtraDataEntities -> {
            //剔除空列表
            Iterator<ShortVideoExtraDataEntity> it = shortVideoExtraDataEntities.iterator();
            while (it.hasNext()) {
                ShortVideoExtraDataEntity entity = it.next();
                if (entity.getVlist() == null || entity.getVlist().isEmpty()) {
                    it.remove();
                }
            }
            return shortVideoExtraDataEntities;
        }).observeOn(SchedulerCompat.mainThread()).subscribe(new ShortVideoExtraSubscriber(this, isRefresh));
    }

    public boolean allLoaded() {
        // dingCaiLoaded is left out, so a vote in flight does not count.
        return extraLoaded && topLoaded && classifyLoaded;
    }

    @Override
    public void loadDingCai(Object view, String value, String unused, int entityId, int dingOrCai) {
        // Only one ding/cai request runs at a time, and calls made while one is running are
        // dropped rather than queued.
        if (dingCaiLoaded) {
            dingCaiLoaded = false;
            interactor.getDingCai(value, entityId).observeOn(SchedulerCompat.mainThread()).subscribe(new DingCaiSubscriber(this, entityId, dingOrCai));
        }
    }
}
