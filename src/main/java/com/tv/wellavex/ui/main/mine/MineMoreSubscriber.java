package com.tv.wellavex.ui.main.mine;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

/**
 * Forwards the report reply to the view. Skips the call when the view is no longer reachable
 * by the time the reply arrives.
 */
class MineMoreSubscriber extends DefaultSubscriber<MineMoreComb> {

    final MinePresenter presenter;

    MineMoreSubscriber(MinePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Registers the disposable with the presenter, which then holds it alongside its other
     * subscriptions.
     */
    @Override
    public void onSubscribeCompat(io.reactivex.disposables.Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNextCompat(MineMoreComb mineMoreComb) {
        if (presenter.view.get() != null) {
            presenter.view.get().onMineInfoLoaded(mineMoreComb);
        }

    }

    @Override
    public void onErrorCompat(RxCompatException ex) {
        // Runs the default error handling first, then passes the error to the view.
        super.onErrorCompat(ex);
        if (presenter.view.get() != null) {
            presenter.view.get().onError(ex);
        }

    }
}
