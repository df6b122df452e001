/*
 * Receives the result of saving a message to history, then asks the view to show that message
 * again with historySaved set to true.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.support.bridge.compat.NextObserver;

import io.reactivex.disposables.Disposable;

class HistorySavedObserver extends NextObserver<MessageHistory> {

    final MessageDetailPresenter presenter;
    final MessageData data;

    HistorySavedObserver(MessageDetailPresenter presenter, MessageData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void doSubscribe(Disposable d) {
    }

    @Override
    public void onResult(MessageHistory history) {
        // The view is held weakly; if it is gone the result is dropped, and the saved
        // MessageHistory itself is not read.
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showMessage(data, true);
        }
    }
} // class HistorySavedObserver
