/*
 * Delivers the result of LuckyPresenter.drawLottery to the view. The subscription goes to the
 * presenter's disposable holder, a result goes to showDrawResult, and a failure goes to
 * showDrawFailed as a message string.
 */
package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

class DrawSubscriber extends CompatObserver<DrawResultEntity> {

    final LuckyPresenter presenter;

    DrawSubscriber(LuckyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(DrawResultEntity drawResultEntity) {
        presenter.viewRef.get().showDrawResult(drawResultEntity);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // For error code 10061875 the exception's own message is passed through; any other code
        // shows the fixed prompt asking the user to retry the draw.
        presenter.viewRef.get().showDrawFailed(e.getCode() == 10061875 ? e.getMessage() : "抽奖请求失败，请重试！");
    }
}
