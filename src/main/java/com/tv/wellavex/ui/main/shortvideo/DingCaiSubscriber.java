/*
 * Receives the result of one ding/cai request started by ShortVideoTopPresenter.loadDingCai and
 * hands it back to the presenter's view. The presenter's dingCaiLoaded flag is cleared when the
 * request starts and is set again on error or completion, so a new request can start only after
 * this one has ended.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class DingCaiSubscriber extends CompatObserver<DingCaiEntity> {

    /**
     * The entity id and the ding/cai choice are kept only so they can be passed back unchanged
     * with the result in onDingCaiResult.
     */
    final int id;
    final int index;
    final ShortVideoTopPresenter presenter;

    DingCaiSubscriber(ShortVideoTopPresenter presenter, int entityId, int dingorCai) {
        this.presenter = presenter;
        this.id = entityId;
        this.index = dingorCai;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(DingCaiEntity o) {
        presenter.viewRef.get().onDingCaiResult(o, id, index);
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
        presenter.dingCaiLoaded = true;
        presenter.viewRef.get().showError(e);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Sets dingCaiLoaded back, as onError does, which reopens loadDingCai; onNext alone does not.
        presenter.dingCaiLoaded = true;
    }
}
