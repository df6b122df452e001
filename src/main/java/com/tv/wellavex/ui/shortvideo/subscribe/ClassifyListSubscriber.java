/*
 * Receives the category list from the presenter's classify request. It registers its Disposable
 * with the presenter and passes each emitted list to the view, which it reaches through the
 * presenter's weak reference.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ClassifyListSubscriber extends DefaultSubscriber<List<ShortVideoClassifyInfoEntity>> {
    final ShortVideoSubscribePresenter presenter;

    ClassifyListSubscriber(ShortVideoSubscribePresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSubscribe(Disposable d) { this.presenter.attachDisposable(d); }

    @Override
    public void onNext(List<ShortVideoClassifyInfoEntity> entities) { this.presenter.viewRef.get().onClassifyListLoaded(entities); }
}
