/*
 * Runs the VIP card screen's three requests through VipCardApi and returns their results to the
 * view through the subscriber classes. Each request does its work on an IO thread and delivers on
 * the main thread, and each subscriber registers its Disposable with this holder. The view is held
 * weakly, so the presenter does not keep it alive. interactor is not set by the constructor; it
 * must be filled before the first request, and the factory runs a members injector right after
 * construction.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.VipCardApi;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class VipCardListPresenter extends BaseDisposableHolder
        implements VipCardListContract.Presenter {

    final WeakReference<VipCardListContract.View> viewRef;
    @SuppressWarnings("WeakerAccess")
    VipCardApi interactor;

    public VipCardListPresenter(View2 view) {
        this.viewRef = new WeakReference<>((VipCardListContract.View) view);
    }

    /**
     * 获取会员卡列表.
     */
    @SuppressWarnings("unchecked")
    public void loadVipCards() {
        // Cards are sorted by natural order before delivery to the main thread. Whether the load
        // succeeds or fails, the doFinally step hides the progress shown by initData.
        interactor.getVipCardList().map(VipCardListPresenter::sortList).compose(SchedulerCompat.observableIoToMain()).compose(
                SchedulerCompat.observableDoFinally(this::onVipLoadError)).subscribe(new VipCardListSubscriber(this));
    }

    /**
     * 隐藏进度.
     */
    private void onVipLoadError() {
        viewRef.get().hideProgress();
    }

    /**
     * 排序 VIP 列表.
     */
    private static List<VipCardListEntity> sortList(List<VipCardListEntity> originList) throws Exception {
        // Sorts in place and returns the same list, which relies on the entity type being
        // Comparable.
        Collections.sort(originList);
        return originList;
    }

    public void fetchCouponDialog(String uiD) {
        interactor.getCouponDialog(uiD).compose(SchedulerCompat.observableIoToMain()).compose(
                SchedulerCompat.observableDoFinally(this::onCouponLoadError)).subscribe(new CouponDialogSubscriber(this));
    }

    /**
     * 隐藏进度.
     */
    private void onCouponLoadError() {
        viewRef.get().hideProgress();
    }

    @SuppressWarnings("unchecked")
    public void claimVipCard(String uid) {
        // Unlike the other two requests, this one has no finally step, so a claim never touches
        // the progress view.
        interactor.getVipStatus(uid).compose(SchedulerCompat.observableIoToMain()).subscribe(new ClaimStatusSubscriber(this));
    }
}
