/*
 * Polls the server for the login state of a token and device id. startPolling emits a tick every
 * two seconds, PollSubscriber turns each tick into a loadUserInfo request, and UserInfoSubscriber
 * stops polling and notifies the view once the entity reports a login. The presenter and both
 * subscribers share package-visible state: the weakly held view, the injected interactor, and the
 * polling Disposable that cancel disposes. The interactor must be injected before the first tick
 * reaches loadUserInfo.
 */
package com.tv.wellavex.ui.login;

import com.dalsaria.mvparchitecture.view.View2;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class LoginPresenter extends BaseDisposableHolder implements LoginContract.LoginBaseView{

    final WeakReference<LoginContract.LoginView2> viewRef;
    /**
     * Log tag shared with PollSubscriber.
     */
    public static final String TAG = "j";

    UserInfoInteractor interactor;

    /**
     * Set by PollSubscriber.onSubscribeCompat; it refers only to the current polling stream, not
     * to individual user-info requests.
     */
    Disposable subscription;

    private static final int TIMES = 60;

    private static final int PERIOD = 2;

    public LoginPresenter(View2 view) {
        this.viewRef = new WeakReference<>((LoginContract.LoginView2) view);
    }

    @Override
    public void startPolling(final String token, final long deviceId) {
        // Stops any earlier polling run so that only one stream issues requests at a time.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Ticks 0 through 120 are taken (60 × 2 + 1 = 121 items): the first arrives immediately
        // and the rest every 2 s, so the last tick, 120, comes about 240 s in and is the one that
        // meets the limit below.
        Observable.interval(
                0, PERIOD, TimeUnit.SECONDS)
                .take(TIMES * PERIOD + 1L)
                .compose(SchedulerCompat.pollingCompat())
                .doOnNext(
                        onPollSubscriber -> {
                            // 轮询计数达到上限时通知界面
                            if (onPollSubscriber >= TIMES * PERIOD) {
                                XLog.debug(TAG, "rotateTask:" + onPollSubscriber);
                                viewRef.get().onRotateTask();
                                // the code has expired: polling ends here, without the completion
                                // that would replace the tip with the timeout one
                                cancel();
                            }
                        }
                )
                .subscribe(new PollSubscriber(this, token, deviceId));
    }

    @Override
    public void loadUserInfo(String token, long deviceid) {
        // One request per tick; a null entity is reported to the view and filtered out, so
        // UserInfoSubscriber only receives non-null entities.
        interactor.getUserInfoAt(token, deviceid)
                .compose(SchedulerCompat.requestCompat())
                .filter(userInfoEntity -> {
                    if(userInfoEntity == null){
                        viewRef.get().onUserInfoEmpty();
                        return false;
                    }
                    return true;
                })
                .subscribe(new UserInfoSubscriber(this));
    }

    @Override
    public void cancel() {
        // Does nothing if polling has never started; disposing an already disposed stream has no
        // further effect.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
