/*
 * Presenter that runs the agreement, splash image and report requests through the scheduler
 * transform and hands each result to a subscriber that calls back into the view. interactor is set
 * by the members injector after construction, so no load method can run before injection.
 */
package com.tv.wellavex.ui.splash;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.SplashApi;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import java.lang.ref.WeakReference;

class SplashPresenter extends BaseDisposableHolder implements SplashContract.Presenter {
    SplashApi interactor;
    /**
     * A weak reference, so a pending request does not keep the activity alive.
     */
    WeakReference<SplashContract.View2> viewRef;

    SplashPresenter(View2 view) {
        // The view is cast to SplashContract.View2 here, so a view that does not implement it
        // fails at construction.
        viewRef = new WeakReference<>((SplashContract.View2) view);
    }

    public void loadAgreement() {
        interactor.getAgreement().compose(SchedulerCompat.applySchedulers()).subscribe(new AgreementSubscriber(this));
    }

    public void loadSplashIv() {
        interactor.getSplashIv().compose(SchedulerCompat.applySchedulers()).subscribe(new SplashIvSubscriber(this));
    }

    /**
     * The report result is not passed to the view. ResponseSubscriber only completes it.
     */
    public void reportEvent(String id, String event) {
        interactor.report(id, event).compose(SchedulerCompat.applySchedulers()).subscribe(new ResponseSubscriber(this));
    }
}
