/*
 * Turns the fragment's two requests into interactor calls. loadMineInfo fetches the MineWxComb
 * handled by MineWxSubscriber, and reportInstalledApps sends a comma-joined package list whose
 * MineMoreComb reply MineMoreSubscriber hands to the view.
 */
package com.tv.wellavex.ui.main.mine;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.MineInteractor;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 我 fragment 相关业务逻辑处理类
 *
 */
public class MinePresenter extends BaseDisposableHolder implements MineContract.Presenter {

    /**
     * Held weakly, so MineMoreSubscriber checks get() for null before calling back once the
     * fragment is gone.
     */
    WeakReference<MineContract.View2> view;

    @Inject
    MineInteractor interactor;

    MinePresenter(View2 view) {
        this.view = new WeakReference<>((MineContract.View2) view);
    }

    public void reportInstalledApps(String packageNames) {
        interactor.getMineMore(packageNames)
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new MineMoreSubscriber(this));
    }

    public void loadMineInfo() {
        interactor.getMineWx()
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new MineWxSubscriber(this));
    }

}
