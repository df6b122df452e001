/*
 * Receives the assembled album list for AlbumPresenter and registers its subscription with the
 * presenter. On success it shows the list and then starts the collect-info load for the same
 * album; on failure it shows the error view.
 */
package com.tv.wellavex.ui.video.album;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;

import io.reactivex.disposables.Disposable;

import java.util.List;

class AlbumListSubscriber extends AbstractSingleObserver<List<AlbumListBeanVM>> {
    final AlbumPresenter presenter;
    final String albumId;

    AlbumListSubscriber(AlbumPresenter presenter, String albumId) {
        this.presenter = presenter;
        this.albumId = albumId;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void handleValue(List<AlbumListBeanVM> albumListBeanVMS) {
        presenter.viewRef.get().showAlbumList(albumListBeanVMS);

        // Collect info is requested only after a list arrives, so showCollectInfo never runs when
        // the list load fails.
        presenter.loadCollectInfo(albumId);
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
        presenter.viewRef.get().showError();
    }
}
