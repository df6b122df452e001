/*
 * Loads one app-recommendation detail and sends status reports through the injected interactor.
 * RxJava results go through the compat schedulers to DetailSubscriber or ReportSubscriber, and
 * each registers its disposable back on this holder. The view is held weakly, so the subscribers
 * skip updates once it has been collected. interactor is assigned after construction by the
 * members injector, so neither method works before injection.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.AppRecommendDetailApi;
import com.wellavex.provider.bll.interactor.comb.apprecommenddetail.AppRecommendDetailComb;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.apprecommenddetail.model.AppRecommendItem;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import java.lang.ref.WeakReference;

public class AppRecommendPresenter extends BaseDisposableHolder implements AppRecommendContract.Presenter {
    WeakReference<AppRecommendContract.View2> viewRef;

    AppRecommendDetailApi interactor;

    public AppRecommendPresenter(View2 view) {
        // The cast requires the supplied view to implement the contract's View2.
        viewRef = new WeakReference<>((AppRecommendContract.View2) view);
    }

    public void loadDetail(String id) {
        interactor.getAppRecommendDetail(id)
                .map(AppRecommendPresenter::transform)
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new DetailSubscriber(this));
    }

    private static AppRecommendItem transform(AppRecommendDetailComb comb) throws Exception {
        return new AppRecommendItem(comb.getAppRecommendEntity());
    }

    public void reportStatus(String id, String status) {
        interactor.isAppCollected(id, status)
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new ReportSubscriber(this));
    }
}
