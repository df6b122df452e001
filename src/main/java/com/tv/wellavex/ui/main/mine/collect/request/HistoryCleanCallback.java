/*
 * Handles the reply to a history-clean request from CollectClearPresenter by confirming or
 * cancelling the dialog that the presenter holds weakly.
 */
package com.tv.wellavex.ui.main.mine.collect.request;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.model.HistoryCleanData;

class HistoryCleanCallback extends HttpCallback<HistoryCleanData> {

    final CollectClearPresenter presenter;

    HistoryCleanCallback(CollectClearPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Left empty; the dialog gets no signal on this path.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(HistoryCleanData data) {
        DeleteVideoDialog dialog = presenter.dialogRef.get();
        if (dialog != null) {
            // Success requires an error code equal to the string "0"; a null body, a null code or
            // any other code cancels.
            if (data != null && "0".equals(data.getError_code())) {
                dialog.notifyConfirm();
            } else {
                dialog.notifyCancel();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception error) {
        // Network failures cancel as well, and nothing is reported once the dialog is gone.
        DeleteVideoDialog dialog = presenter.dialogRef.get();
        if (dialog != null) {
            dialog.notifyCancel();
        }
    }
}
