/*
 * Forwards an album's collect status from loadCollectInfo to the view as a CollectInfoVM, after
 * registering its subscription with the presenter so it can be disposed along with the presenter's
 * others.
 */
package com.tv.wellavex.ui.video.album;

import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;
import com.tv.wellavex.ui.video.album.vm.CollectInfoVM;

import io.reactivex.disposables.Disposable;

class CollectInfoSubscriber extends DefaultSubscriber<CollectInfoComb> {
    final AlbumPresenter presenter;

    CollectInfoSubscriber(AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(CollectInfoComb collectInfoComb) {
        presenter.viewRef.get().showCollectInfo(new CollectInfoVM(collectInfoComb));
    }
}
