/*
 * Handles the reply to the request started by clearAllCollections, confirming the weakly held
 * dialog only when the error code is the string "0" and cancelling it otherwise.
 */
package com.tv.wellavex.ui.main.mine.collect.request;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.model.ShortVideoClearData;

class ShortVideoClearCallback extends HttpCallback<ShortVideoClearData> {

    final CollectClearPresenter presenter;

    ShortVideoClearCallback(CollectClearPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Left empty; the dialog gets no signal on this path.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(ShortVideoClearData data) {
        DeleteVideoDialog dialog = presenter.dialogRef.get();
        // A null body or any other code falls to the cancel branch, provided the dialog still
        // exists.
        if (data != null && "0".equals(data.getError_code()) && dialog != null) {
            dialog.notifyConfirm();
        } else if (dialog != null) {
            dialog.notifyCancel();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception error) {
        // Failures cancel too; nothing is done once the dialog is gone.
        DeleteVideoDialog dialog = presenter.dialogRef.get();
        if (dialog != null) {
            dialog.notifyCancel();
        }
    }
}
