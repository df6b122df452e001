/*
 * Handles the result of a collect toggle. A true result shows a success toast and flips the view's
 * collected state; a false result or an error shows a failure toast. The wording of each toast
 * depends on the state before the toggle.
 */
package com.tv.wellavex.ui.video.album;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import io.reactivex.disposables.Disposable;

class CollectToggleSubscriber extends DefaultSubscriber<Boolean> {
    final AlbumPresenter presenter;
    final boolean collect;

    CollectToggleSubscriber(AlbumPresenter presenter, boolean collect) {
        this.presenter = presenter;
        this.collect = collect;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(Boolean success) {
        // Example: with collect true (already collected), a true result shows the cancel-success
        // text and calls setCollected(false).
        if (success) {
            presenter.viewRef.get().showToast(collect ? "取消成功" : "收藏成功");
            presenter.viewRef.get().setCollected(!collect);
        } else {
            presenter.viewRef.get().showToast(collect ? "取消失败" : "收藏失败");
        }
    }


    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
        presenter.viewRef.get().showToast(collect ? "取消失败" : "收藏失败");
    }
}
