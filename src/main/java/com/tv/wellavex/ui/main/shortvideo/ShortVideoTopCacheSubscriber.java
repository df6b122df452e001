/*
 * Receives network top data from loadTopByIndex and always writes it to preferences as Gson JSON,
 * which loadTopVideos reads back on the next load. In silent mode, used after a cached copy is
 * already on screen, it only updates that stored copy. Otherwise it also sets topLoaded and shows
 * the data, or on error calls showRefresh, and it skips the view if the weak reference has been
 * cleared.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.google.gson.Gson;
import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class ShortVideoTopCacheSubscriber extends CompatObserver<MainShortVideoTopComb> {

    final ShortVideoTopPresenter presenter;
    final boolean silent;
    final boolean refresh;

    ShortVideoTopCacheSubscriber(ShortVideoTopPresenter shortVideoTopPresenter, boolean silent, boolean refresh) {
        this.presenter = shortVideoTopPresenter;
        this.silent = silent;
        this.refresh = refresh;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(MainShortVideoTopComb topComb) {
        if (!silent) {
            presenter.topLoaded = true;
            ShortVideoContract.ShortVideoView view = presenter.viewRef.get();
            if (view != null)
                view.showTopComb(topComb, refresh);
        }
        // This write happens even when silent and even when the view is gone, so the next load
        // starts from this data.
        SpUtil.putString(SpUtil.SpKey.SP_KEY_MAIN_SHORT_DATA, new Gson().toJson(topComb));
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
        if (!silent) {
            presenter.topLoaded = true;
            ShortVideoContract.ShortVideoView view = presenter.viewRef.get();
            if (view != null)
                view.showRefresh(refresh);
        }
    }
}
