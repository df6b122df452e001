/*
 * Turns the collect-info HTTP result into a change on the presenter's ExitDialog. A response with
 * items sets the collected state, which is true only when the item type is "1". Missing items or a
 * failed request show the dialog's tip instead. onError does nothing, and each branch skips the
 * dialog when the presenter holds null.
 */
package com.tv.wellavex.ui.main.exit;

import com.wellavex.provider.dal.net.http.entity.album.CollectInfoEntity;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;

import com.dalsaria.www.okhttp.callback.HttpCallback;

import okhttp3.Call;

class CollectCallback extends HttpCallback<CollectInfoResponse> {
    final CollectPresenter owner;

    CollectCallback(CollectPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(CollectInfoResponse response) {
        // A null response changes nothing, whereas a response with null items falls back to the
        // tip.
        if(response==null){
            return;
        }
        CollectInfoEntity data = response.getItems();
        if (data != null) {
            String type = data.getType();
            if (owner.dialog != null) {
                owner.dialog.setCollected("1".equals(type));
            }
        } else {
            if (owner.dialog != null) {
                owner.dialog.showTipFallback();
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        if (owner.dialog != null) {
            owner.dialog.showTipFallback();
        }
    }
}
