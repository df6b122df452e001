/*
 * Receives the finished list of home rows from RecommendPresenter.loadHomeRows and passes it to
 * the presenter's view through showHomeRows. Its subscription goes to the presenter's
 * addDisposable, so the presenter holds it with its other subscriptions.
 */
package com.tv.wellavex.ui.main.recommend;

import com.wellavex.provider.support.bridge.compat.CompatSubscriber;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

import java.util.List;

//加载首页类型及排序规则
class HomeRowsSubscriber extends CompatSubscriber<List<HomeAppRowVM>> {
    final RecommendPresenter presenter;

    HomeRowsSubscriber(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable s) {
        presenter.addDisposable(s);
    }

    @Override
    public void onNextCompat(List<HomeAppRowVM> homeAppRowVMS) {
        presenter.viewRef.get().showHomeRows(homeAppRowVMS);
    }
}
