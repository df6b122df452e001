/*
 * Turns the main tab request into view calls: a non-empty list goes to showTabs, while an empty
 * list and request errors both go to showError, so the view has one failure path. Its disposable
 * is registered with the presenter.
 */
package com.tv.wellavex.ui.main;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import java.util.List;

import io.reactivex.disposables.Disposable;

class TabSubscriber extends DefaultSubscriber<List<MainTabEntity>> {
    final MainPresenter presenter;

    TabSubscriber(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(List<MainTabEntity> list) {
        if (presenter.viewRef.get() == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(list)) {
            presenter.viewRef.get().showTabs(list);
        } else {
            // Empty data is reported as an RxCompatException with a fixed code, the same type that
            // onError delivers.
            presenter.viewRef.get().showError(new RxCompatException(10061875, "首页Tab数据为空"));
        }
    }

    @Override
    public void onError(RxCompatException rxCompatException) {
        // The base error handling runs first, and then the view is told if it is still alive.
        super.onError(rxCompatException);
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showError(rxCompatException);
        }
    }
}
