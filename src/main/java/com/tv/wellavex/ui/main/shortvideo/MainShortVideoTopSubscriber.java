/*
 * Handles the cached top section that loadTopVideos reads back from preferences. A parsed cache is
 * shown at once and is followed by a silent network load of its index, which only refreshes the
 * stored copy. If the cached read fails, a non-silent network load from index "0" takes its place,
 * so the view still gets top data.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class MainShortVideoTopSubscriber extends CompatObserver<MainShortVideoTopComb> {

    final ShortVideoTopPresenter presenter;
    final boolean refresh;

    MainShortVideoTopSubscriber(ShortVideoTopPresenter shortVideoTopPresenter, boolean refresh) {
        this.presenter = shortVideoTopPresenter;
        this.refresh = refresh;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(MainShortVideoTopComb topComb) {
        // topLoaded is set to true here because the silent load that follows leaves the flag
        // alone.
        presenter.topLoaded = true;
        presenter.viewRef.get().showTopComb(topComb, refresh);
        presenter.loadTopByIndex(topComb.getIndex(), true, refresh);
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
        //缓存解析异常
        e.printStackTrace();
        presenter.loadTopByIndex("0", false, refresh);
    }
}
