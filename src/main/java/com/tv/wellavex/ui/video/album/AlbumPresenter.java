/*
 * Loads album data through AlbumInteractor and pushes the results to a view held by weak
 * reference. loadAlbum shows progress, fetches on io, and shows the album info on the main thread.
 * It then flattens every album item into one list of view models and hands it to
 * AlbumListSubscriber. Collect status and collect toggles run as separate requests, and each
 * subscriber registers its subscription with the inherited disposable holder.
 */
package com.tv.wellavex.ui.video.album;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.AlbumInteractor;
import com.wellavex.provider.bll.interactor.comb.album.AlbumDataComb;
import com.wellavex.provider.bll.interactor.comb.album.AlbumListBeanComb;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;

class AlbumPresenter extends BaseDisposableHolder implements AlbumContract.Presenter {
    WeakReference<AlbumContract.View> viewRef;
    AlbumInteractor interactor;

    AlbumPresenter(View2 view) {
        this.viewRef = new WeakReference<>((AlbumContract.View) view);
        interactor = new com.wellavex.provider.bll.interactor.action.AlbumInteractor();
    }

    public void loadAlbum(String albumId, String topId) {
        viewRef.get().showProgress("");

        // doOnNext runs after the switch to the main thread, so showAlbumInfo fires before any
        // list item is built; observeOn then moves the flattening and mapping back to io. toList
        // gathers the items of every emitted AlbumDataComb into one list, so an empty album list
        // yields an empty list rather than an error. The raw Function casts let flatMap accept the
        // raw ObservableSource that toAlbumList returns.
        interactor.loadAlbumData(albumId, topId)
                .compose(SchedulerCompat.ioToMain())
                .compose(SchedulerCompat.afterTerminate(this::stopLoading))
                .doOnNext(this::onAlbumDataLoaded)
                .observeOn(SchedulerCompat.observeOnIo())
                .flatMap((Function<AlbumDataComb, ObservableSource<AlbumListBeanComb>>) (Function) ((Function<AlbumDataComb, ObservableSource>) AlbumPresenter::toAlbumList))
                .map(AlbumListBeanVM::new)
                .toList()
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new AlbumListSubscriber(this, albumId));
    }

    private void stopLoading() {
        viewRef.get().hideProgress();
    }

    private void onAlbumDataLoaded(AlbumDataComb albumDataComb) throws Exception {
        viewRef.get().showAlbumInfo(new AlbumInfoVM(albumDataComb.getAlbumDataEntity()));
    }

    /**
     * Emits each element of the album list as a separate item for flatMap.
     */
    private static ObservableSource toAlbumList(AlbumDataComb albumDataComb) throws Exception {
        return Observable.fromIterable(albumDataComb.getAlbumList());
    }

    public void loadCollectInfo(String albumId) {
        interactor.loadCollectInfo(albumId, "2")
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new CollectInfoSubscriber(this));
    }

    /**
     * collect is the current state; the subscriber keeps it to pick the toast text and to set the
     * view to the opposite state on success.
     */
    public void setCollect(String albumId, boolean collect) {
        interactor.collectAlbum(albumId, collect)
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new CollectToggleSubscriber(this, collect));
    }
}
