/*
 * Receives the top section result for LivePresenter. It registers its subscription with the
 * presenter, passes a value to the view's showLiveTop, and on error logs the message and calls
 * showError.
 */
package com.tv.wellavex.ui.main.live.newlive;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;

class LiveTopSubscriber extends CompatObserver<LiveTopComb> {
    final LivePresenter presenter;

    LiveTopSubscriber(LivePresenter presenter) {this.presenter  = presenter;}

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void handleValue(LiveTopComb liveTopComb) {
        presenter.viewRef.get().showLiveTop(liveTopComb);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        XLog.error("NewLivePresenter1",e.getMessage());
        // isNetError is true only when the error message equals this fixed string exactly; any
        // other message, including null, gives false.
        presenter.viewRef.get().showError("\u7f51\u7edc\u6709\u70b9\u4e0d\u5bf9\u52b2>_<!!".equals(e.getMessage()));
    }
}
