/*
 * Handles the reply to a single-key collection delete started by CollectClearPresenter, telling
 * the presenter's dialog to confirm or cancel. The dialog is fetched through a weak reference on
 * each callback, so nothing happens once it has been collected.
 */
package com.tv.wellavex.ui.main.mine.collect.request;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.model.CollectClearData;

class CollectClearCallback extends HttpCallback<CollectClearData> {

    final CollectClearPresenter presenter;

    CollectClearCallback(CollectClearPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing is done here; the dialog receives no signal on this path.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(CollectClearData data) {
        // May be null if the dialog is gone; both branches below check it.
        DeleteVideoDialog dialog = presenter.dialogRef.get();
        // 6200 is the server's success code for this request
        if (data != null && 6200 == data.code && dialog != null) {
            dialog.notifyConfirm();
        } else if (dialog != null) {
            dialog.notifyCancel();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception error) {
        // Transport failures cancel the same way as a rejected reply.
        DeleteVideoDialog dialog = presenter.dialogRef.get();
        if (dialog != null) {
            dialog.notifyCancel();
        }
    }
}
