/*
 * Runs the network calls for the buy-record screen and reports to the view through a weak
 * reference. Loading, cancelling and the one-off pay-info query each hand their stream to a
 * subscriber class that registers its Disposable with this holder. Payment polling is a two-second
 * interval; each tick sends a redeem request, and only a "success" result reaches
 * RedeemSuccessSubscriber. pollDisposable tracks the current poll so a new poll or cancelPolling
 * can stop it while other requests continue.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import com.dalsaria.mvparchitecture.view.View2;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.interactor.api.BuyRecordApi;
import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BuyRecordPresenterImpl extends BaseDisposableHolder implements BuyRecordContract.BuyRecordPresenter {
    static final String TAG = "d";
    /**
     * Set by BuyRecordPresenterMembersInjector after construction, not in the constructor.
     */
    BuyRecordApi orderService;
    final WeakReference<BuyRecordContract.BuyRecordView> viewRef;
    /**
     * Written by PollPayStatusSubscriber when a poll subscribes; only the latest poll is held.
     */
    Disposable pollDisposable;


    public BuyRecordPresenterImpl(View2 view) {
        // The cast requires the view to implement BuyRecordView, or the constructor throws
        // ClassCastException.
        viewRef = new WeakReference<>((BuyRecordContract.BuyRecordView) view);
    }

    public void loadRecords(String userId) {
        // Flattens the list, drops entries whose status number is "3" and regathers the rest; an
        // empty result still reaches showRecords as an empty list. The view references are
        // resolved once, when the chain is built.
        orderService.getBuyRecords(userId)
                .flatMap((Function) (Function<List, ObservableSource>) Observable::fromIterable)
                .filter((Predicate<BuyRecordEntity>) BuyRecordPresenterImpl::isNotPending)
                .toList()
                .compose(SchedulerCompat.ioToMain())
                .compose(SchedulerCompat.errorConsumer(viewRef.get()::onPayStatusError))
                .compose(SchedulerCompat.observableDoFinally(viewRef.get()::hideProgress))
                .subscribe(new LoadRecordsSubscriber(this));
    }

    private static boolean isNotPending(BuyRecordEntity result) throws Exception {
        return !"3".equals(result.getStatusNum());
    }

    public void cancelOrder(String userId, String orderNo) {
        orderService.fetchCouponCode(userId, orderNo)
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new CancelOrderSubscriber(this));
    }

    // 每2秒查询一次支付结果，共152次
    public void startPollingPayStatus(String userId, String cardId, String orderNo) {
        // Stops a still-running poll, so at most one poll is active and a refresh restarts the
        // count.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        // The first tick fires at once, so 152 ticks span about 302 seconds, after which the
        // subscriber's completion marks the QR as expired.
        Observable.interval(0L, 2L, TimeUnit.SECONDS)
                .take(152L)
                .observeOn(SchedulerCompat.mainThread())
                .doOnNext(this::onPollTick)
                .subscribe(new PollPayStatusSubscriber(this, userId, cardId, orderNo));
    }

    private void onPollTick(Long amount) throws Exception {
        if (amount >= 300L) {
            XLog.debug(TAG, "rotateTask:" + amount);
            viewRef.get().showQrExpiredRetry();
        }
    }

    final void redeemCode(String userId, String cardId, String orderNo) {
        // Only results handleRedeemResult returns pass, so the subscriber sees just "success";
        // terminal messages stop polling inside the filter, while "未支付" or unknown ones are
        // dropped and the next tick asks again.
        orderService.redeemCodeWithKey(userId, cardId, orderNo)
                .compose(SchedulerCompat.ioToMain())
                .filter((Predicate<RedeemCodeInfo>) result -> isNotNull(handleRedeemResult(result)))
                .subscribe(new RedeemSuccessSubscriber(this));
    }

    private RedeemCodeInfo handleRedeemResult(RedeemCodeInfo result) throws Exception {
        switch (result.getMsg()) {
            case "success":
                return result;
            case "请求参数错误":
            case "订单不存在":
            case "已取消":
                cancelPolling();
                viewRef.get().onPayStatusError(result.getMsg());
                return null;
            case "未支付":
            default:
                return null;
        }
    }

    // 取消轮询
    public void cancelPolling() {
        // The field is not cleared; startPollingPayStatus sees the poll as disposed and skips
        // disposing it again.
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
    }

    public void queryPayInfo(String userId, String cardId, String orderNo) {
        // Same request as redeemCode but unfiltered, so showQrDialog gets every answer and
        // decides.
        orderService.redeemCodeWithKey(userId, cardId, orderNo)
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new RedeemInfoSubscriber(this));
    }

    private static boolean isNotNull(RedeemCodeInfo result) throws Exception {
        return result != null;
    }
}
