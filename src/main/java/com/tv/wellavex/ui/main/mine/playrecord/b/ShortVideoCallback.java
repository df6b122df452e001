/*
 * Handles the short-video play-record response. A non-empty item list is tagged with flag 1 and
 * passed to onShortVideoLoaded; otherwise the no-data tip is shown. A failed call shows the
 * no-network view. Nothing happens once the activity reference is cleared.
 */
package com.tv.wellavex.ui.main.mine.playrecord.b;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;

import okhttp3.Call;

class ShortVideoCallback extends HttpCallback<ShortVideoHistoryRecordInfo> {
    final PlayRecordPresenter presenter;

    ShortVideoCallback(PlayRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(ShortVideoHistoryRecordInfo serieHistoryRecordInfo) {
        PlayRecordActivity activity = presenter.activityRef.get();
        if (activity != null) {
            // A null body counts as no data, and the items are examined only after that check.
            if (serieHistoryRecordInfo != null && !serieHistoryRecordInfo.getItems().isEmpty()) {
                serieHistoryRecordInfo.setFlag(1);
                activity.onShortVideoLoaded(serieHistoryRecordInfo);
            } else {
                activity.showNoDataTip();
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        PlayRecordActivity activity = presenter.activityRef.get();
        if (activity != null) {
            activity.showNoNet();
        }
    }
}
