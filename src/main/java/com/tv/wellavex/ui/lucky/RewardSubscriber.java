/*
 * Passes the result of LuckyPresenter.queryReward to the view. The subscription goes to the
 * presenter's disposable holder, a reward entity goes to showMyReward, and a failure goes to
 * showRewardFailed.
 */
package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

class RewardSubscriber extends CompatObserver<MyRewardEntity> {

    final LuckyPresenter presenter;

    RewardSubscriber(LuckyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(MyRewardEntity myRewardEntity) {
        presenter.viewRef.get().showMyReward(myRewardEntity);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // Error code 10061875 shows the exception's message; every other code shows the fixed
        // prompt asking the user to retry the reward query.
        presenter.viewRef.get().showRewardFailed(e.getCode() == 10061875 ? e.getMessage() : "查询奖品失败，请重试！");
    }
}
