/*
 * Drives the login polling loop started by scheduleUserInfoPoll, requesting user info on each tick
 * with the uuid and userUpdateTime captured at construction. Its Disposable is stored in
 * userPollDisposable for cancelUserPoll. An error in the interval stream calls showUserInfoError,
 * and completion after the 62nd tick calls hideLoading.
 */
package com.tv.wellavex.ui.welfare.pay;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class UserPollSubscriber extends CompatObserver<Long> {

    final PayPresenterImpl presenter;
    final String uuid;
    final long userUpdateTime;

    UserPollSubscriber(
            PayPresenterImpl presenter,
            String uuid,
            long userUpdateTime) {
        this.presenter = presenter;
        this.uuid = uuid;
        this.userUpdateTime = userUpdateTime;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
        // Each new poll replaces the stored handle, so only the latest poll can be cancelled
        // through the presenter.
        presenter.userPollDisposable = d;
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        presenter.viewRef.get().showUserInfoError();
    }

    @Override
    public void onNextCompat(Long aLong) {
        presenter.loadUserInfo(uuid, userUpdateTime);
        XLog.debug(PayPresenterImpl.LOG_TAG, "请求用户信息");
    }

    @Override
    public void onCompleteCompat() {
        // Runs only after every tick has emitted. A poll disposed through cancelUserPoll never
        // completes, so hideLoading is not called in that case.
        presenter.viewRef.get().hideLoading();
        XLog.debug(PayPresenterImpl.LOG_TAG, "onCompleteCompat");
    }

}
