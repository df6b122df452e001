/*
 * Delivers the common data from LuckyPresenter.loadSignInData to showSignInData. It registers the
 * subscription with the presenter and reports failures through showSignInError.
 */
package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

class SignInSubscriber extends CompatObserver<LuckyCommonDataEntity> {

    final LuckyPresenter presenter;

    SignInSubscriber(LuckyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(LuckyCommonDataEntity luckyCommonDataEntity) {
        presenter.viewRef.get().showSignInData(luckyCommonDataEntity);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // When the code is 10061875 the exception's message is passed on; otherwise the view gets
        // the fixed prompt asking the user to retry sign-in.
        presenter.viewRef.get().showSignInError(e.getCode() == 10061875 ? e.getMessage() : "签到失败请求，请重试！");
    }
}
