/*
 * Drives the pay screen's network work over RxJava: a one-shot pay-list request, and two polling
 * loops that repeatedly fetch login state and redeem status every 2 seconds. On each tick, a
 * loop's subscriber calls back into a load method, and it stores its Disposable in
 * userPollDisposable or redeemPollDisposable. cancelUserPoll or cancelRedeemPoll ends a loop once
 * login succeeds or the redeem status reports one of the two error messages. Results reach the
 * screen through viewRef, and every subscription is handed to the inherited addDisposable.
 */
package com.tv.wellavex.ui.welfare.pay;

import com.dalsaria.mvparchitecture.view.View2;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.interactor.api.PayApi;
import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class PayPresenterImpl extends BaseDisposableHolder implements PayContract.PayPresenter {
    public static final String LOG_TAG = PayPresenterImpl.class.getSimpleName();
    /**
     * Set by PayPresenter_MembersInjector after construction and null until then, along with
     * userInteractor.
     */
    PayApi payInteractor;
    UserInfoInteractor userInteractor;

    /**
     * Weak, so the presenter does not keep the screen reachable; each callback calls viewRef.get()
     * afresh.
     */
    final WeakReference<PayContract.PayView> viewRef;
    /**
     * Assigned by UserPollSubscriber when a poll subscribes and read by cancelUserPoll; each new
     * scheduleUserInfoPoll overwrites it.
     */
    Disposable userPollDisposable;
    Disposable redeemPollDisposable;

    public PayPresenterImpl(View2 view) {
        // The cast makes a View2 that is not a PayView fail with ClassCastException here, at
        // construction.
        viewRef = new WeakReference<>((PayContract.PayView) view);
    }

    public void loadPayList(String id, String uuId) {
        // onPayLoadFinally is passed to the finally transformer and hides the view's progress
        // indicator.
        payInteractor.getPayList(id, uuId).compose(SchedulerCompat.requestTransformer())
                .compose(SchedulerCompat.finallyTransformer(this::onPayLoadFinally))
                .subscribe(new PayListSubscriber(this));
    }

    private void onPayLoadFinally() {
        viewRef.get().hideProgress();
    }

    public void scheduleUserInfoPoll(String uuid, long userUpdateTime) {
        // interval and take give tick indices 0 through 61, the first at once and then one every 2
        // seconds, so the loop lasts about 122 seconds before completing.
        Observable.interval(0, 2, TimeUnit.SECONDS).take(62L).compose(SchedulerCompat.pollTransformer())
                .doOnNext(this::onUserPollTick)
                .subscribe(new UserPollSubscriber(this,uuid,userUpdateTime));
    }

    private void onUserPollTick(Long aLong) throws Exception {
        if (aLong >= 120L) {
            XLog.debug(LOG_TAG, "rotateTask:" + aLong);
            viewRef.get().onRotateTimeout();
        }
    }

    public void loadUserInfo(String uuid, long userUpdateTime) {
        // Each poll tick starts an independent request, so a slow response can overlap the next
        // tick's request.
        userInteractor.getUserInfoAt(uuid, userUpdateTime)
                .compose(SchedulerCompat.requestTransformer())
                .filter(this::checkUserLogin)
                .subscribe(new UserInfoSubscriber(this));
    }

    private boolean checkUserLogin(UserInfoEntity data) throws Exception {
        if (data == null) {
            viewRef.get().showNotLogin();
            return false;
        }
        return true;
    }

    public void cancelUserPoll() {
        // Does nothing if no poll has subscribed yet, and disposing an already disposed poll has
        // no further effect.
        if (userPollDisposable != null)
            userPollDisposable.dispose();
    }

    public void scheduleRedeemPoll(String uuid, String number, long userUpdateTime) {
        // Gives 152 ticks, indices 0 through 151, at 2-second spacing, about 302 seconds in total
        // before completion.
        Observable.interval(0, 2, TimeUnit.SECONDS).take(152L)
                .compose(SchedulerCompat.pollTransformer())
                .doOnNext(this::onRedeemPollTick)
                .subscribe(new RedeemPollSubscriber(this,uuid,number, userUpdateTime));
    }

    private void onRedeemPollTick(Long aLong) throws Exception {
        if (aLong >= 300L) {
            XLog.debug(LOG_TAG, "rotateTask:" + aLong);
            viewRef.get().onPayTimeout();
        }
    }

    public void loadRedeemInfo(String uuid, String number, long userUpdateTime) {
        payInteractor.redeemCode(uuid, number, userUpdateTime)
                .compose(SchedulerCompat.requestTransformer())
                .filter(data -> isRedeemValid(handleRedeemStatus(data)))
                .subscribe(new RedeemInfoSubscriber(this));
    }

    private RedeemCodeInfo handleRedeemStatus(RedeemCodeInfo data) throws Exception {
        // A String switch compares with equals. Any message not listed returns null and is dropped
        // without stopping the poll.
        switch (data.getMsg()) {
            case "已取消":
            case "请求参数错误":
                // The poll is disposed before the error is shown, so no further redeem requests
                // start after either of these two messages.
                cancelRedeemPoll();
                viewRef.get().showRedeemError(data.getMsg());
                break;
            case "success":
            case "未支付":
                return data;
        }
        return null;
    }

    public void cancelRedeemPoll() {
        if (redeemPollDisposable != null)
            redeemPollDisposable.dispose();
    }

    private static boolean isRedeemValid(RedeemCodeInfo data) throws Exception {
        return data != null;
    }
}
