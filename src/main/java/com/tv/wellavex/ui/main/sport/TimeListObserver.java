/*
 * Receives the time list requested by loadTimeListIfStale. On a non-null array it records the load
 * time that the presenter's 20-minute check reads and then passes the array to showTimeList. A
 * null array changes neither the timestamp nor the view, so the next check requests again.
 */
package com.tv.wellavex.ui.main.sport;

import com.wellavex.provider.support.bridge.compat.CompatObserver;

import io.reactivex.disposables.Disposable;

class TimeListObserver extends CompatObserver<String[]> {
    final SportPresenter presenter;

    TimeListObserver(SportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void handleValue(String[] data) {
        if (data != null) {
            presenter.lastTimeListLoad = System.currentTimeMillis();
            presenter.viewRef.get().showTimeList(data);
        }
    }
}
