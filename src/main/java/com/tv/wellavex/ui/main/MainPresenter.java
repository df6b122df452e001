/*
 * Main-screen presenter that starts interactor requests and routes each result to a small
 * subscriber class. Each subscriber registers its disposable back here through add and pushes data
 * to the view. The view is held through a weak reference, so the subscribers check it before use.
 * The interactor is field-injected after construction, so it is still unset inside the
 * constructor.
 */
package com.tv.wellavex.ui.main;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.MainApi;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class MainPresenter extends BaseDisposableHolder implements MainContract.Presenter {
    /**
     * Set by MainPresenter_MembersInjector after the constructor runs, and null until then.
     */
    MainApi interactor;
    WeakReference<MainContract.View2> viewRef;

    MainPresenter(View2 view) {
        // The view must implement MainContract.View2, or this cast throws ClassCastException.
        this.viewRef = new WeakReference<>((MainContract.View2) view);
    }


    public void loadExitInfo() {
        interactor.getExitInfos().observeOn(SchedulerCompat.mainThread()).subscribe(new ExitInfoSubscriber(this));
    }

    public void loadTabs() {
        this.interactor.getMainTabs().observeOn(SchedulerCompat.mainThread()).subscribe(new TabSubscriber(this));
    }

    public void loadConfig() {
        this.interactor.isFirstLaunch().observeOn(SchedulerCompat.mainThread()).subscribe(new ConfigSubscriber(this));
    }

    // periodically resync the server time
    public void startTimer() {
        // Emits at once, then every 1800 s (30 min), and completes after 24 ticks at 0, 30, …, 690
        // minutes, so the last sync runs 11.5 hours after the first. Each tick calls
        // syncServerTime through TimerSubscriber.
        Observable.interval(0L, 1800L, TimeUnit.SECONDS).take(24L)
                .subscribeOn(SchedulerCompat.io()).observeOn(SchedulerCompat.mainThread()).subscribe(new TimerSubscriber(this));
    }

    public void loadPushEntity() {
        String deviceId = new DeviceIdUtils().getDeviceId(TV_application.getInstance());
        // The user id falls back to an empty string when none is stored.
        String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
        this.interactor.getMainPush(userId, deviceId).observeOn(SchedulerCompat.mainThread()).subscribe(new PushSubscriber(this));
    }

    public void postReport(String id, String tag) {
        // There is no observeOn here: the response is ignored, so it never has to reach the main
        // thread.
        this.interactor.submitMainPush(id, tag).subscribe(new IgnoreResponseSubscriber(this));
    }

    final void syncServerTime() {

        // The stored server time is cleared to 0 before the request, so anything that reads it
        // while the request is in flight sees 0.
        SpUtil.putLong(SpUtil.SpKey.SP_KEY_SERVER_TIME, 0L);
        this.interactor.isUpdateAvailable().observeOn(SchedulerCompat.mainThread()).subscribe(new ServerTimeSubscriber(this));
    }
}
