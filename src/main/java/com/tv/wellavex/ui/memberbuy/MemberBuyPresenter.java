/*
 * Presenter for the member purchase screen. It holds the view only weakly and runs interactor
 * requests with results delivered on the main thread. Subscribers add their disposables to the
 * inherited holder.
 */
package com.tv.wellavex.ui.memberbuy;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.MemberBuyInteractor;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class MemberBuyPresenter extends BaseDisposableHolder implements MemberBuyContract.Presenter {
    /**
     * Weak, so the presenter does not keep the activity alive; get() returns null once the view
     * has been collected.
     */
    WeakReference<MemberBuyContract.View2> view;
    /**
     * Set by the members injector after construction, so it is null inside the constructor.
     */
    MemberBuyInteractor interactor;

    public MemberBuyPresenter(View2 baseView) {
        this.view = new WeakReference<>((MemberBuyContract.View2) baseView);
    }

    public void loadMemberBuy(final String memberId) {
        // doOnSubscribe shows loading when the subscription starts. doFinally hides it after
        // success, error or disposal, so the spinner pairs with each load.
        interactor.getMemberBuy(memberId).observeOn(SchedulerCompat.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .doFinally(this::onLoadFinished)
                .subscribe(new MemberBuySubscriber(this));
    }

    private void onLoadStart(Disposable disposable) throws Exception {
        view.get().showLoading();
    }

    private void onLoadFinished() throws Exception {
        view.get().hideLoading();
    }

    /**
     * Fire-and-forget report of an action string such as "show" or "click" for the member id.
     */
    public void checkMemberStatus(String action, String memberId) {
        interactor.checkMemberBuy(action, memberId)
                .observeOn(SchedulerCompat.mainThread())
                .subscribe(new MemberBuyCheckSubscriber(this));
    }
}
