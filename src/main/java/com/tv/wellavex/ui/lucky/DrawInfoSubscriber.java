/*
 * Receives the draw-page view model built by LuckyPresenter.loadDrawInfo and passes each stream
 * event to the presenter's view. The subscription is registered with the presenter, data goes to
 * showDrawInfo, and errors go to showDrawError with a network-error flag.
 */
package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.lucky.vm.DrawInfoVM;
import io.reactivex.disposables.Disposable;

class DrawInfoSubscriber extends CompatObserver<DrawInfoVM> {

    final LuckyPresenter presenter;

    DrawInfoSubscriber(LuckyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(DrawInfoVM drawInfoVM) {
        presenter.viewRef.get().showDrawInfo(drawInfoVM);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        presenter.viewRef.get().showDrawError(e.isNetWorkError());
    }

    @Override
    public void onCompleteCompat() {
        // Completion hides progress here, and loadDrawInfo's applyFinally step also calls
        // hideProgress, so the view can receive it from both paths.
        presenter.viewRef.get().hideProgress();
    }
}
