/*
 * Handles each login-state response fetched during the user poll. A logged-in user ends the poll
 * through cancelUserPoll and is shown with showUserInfo. A response whose isLogin is false is
 * ignored, so the next tick asks again.
 */
package com.tv.wellavex.ui.welfare.pay;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class UserInfoSubscriber extends CompatObserver<UserInfoEntity> {

    final PayPresenterImpl presenter;

    UserInfoSubscriber(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(UserInfoEntity data) {
        if (data.isLogin()) {
            //轮训用户登录信息结束
            presenter.cancelUserPoll();
            presenter.viewRef.get().showUserInfo(data);
        }
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // Errors get only base handling; the poll is not stopped.
        super.onErrorCompat(e);
    }

}
