/*
 * Receives the mapped detail result for AppRecommendPresenter and routes it to the weakly held
 * view. A collected view drops the result, a missing entity is reported as an error, and otherwise
 * the item is shown before one QR state is chosen. The disposable is handed to the presenter when
 * the subscription starts.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import com.wellavex.provider.dal.net.http.entity.appreommenddetail.AppRecommendEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.apprecommenddetail.model.AppRecommendItem;

import io.reactivex.disposables.Disposable;

class DetailSubscriber extends CompatObserver<AppRecommendItem> {
    final AppRecommendPresenter presenter;

    DetailSubscriber(AppRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onSuccess(AppRecommendItem data) {
        if (presenter.viewRef.get() == null) {
            return;
        }

        if (data.getEntity() == null) {
            presenter.viewRef.get().showError(new RxCompatException());
            return;
        }

        AppRecommendEntity entity = data.getEntity();
        presenter.viewRef.get().addReleasable(data);
        // A QR picture takes precedence over a QR url, and with neither the QR area is hidden. For
        // example, an empty qr_pic with a non-empty qr_url leads to showQrUrl.
        if (!StringUtils.isEmpty(entity.getQr_pic())) {
            presenter.viewRef.get().showQrCode(entity.getQr_pic(), entity.getQr_title());
        } else if (!StringUtils.isEmpty(entity.getQr_url())) {
            presenter.viewRef.get().showQrUrl(entity.getQr_url(), entity.getQr_title());
        } else {
            presenter.viewRef.get().hideQrCode();
        }
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);

        if (presenter.viewRef.get() == null) {
            return;
        }

        presenter.viewRef.get().showError(e);
    }
}
