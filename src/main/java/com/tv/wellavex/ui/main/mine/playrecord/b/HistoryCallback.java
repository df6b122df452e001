/*
 * Handles the response to the long-video play-record request started by PlayRecordPresenter. It
 * reaches the activity through the presenter's weak reference, so each UI call is skipped once the
 * activity has been collected. A missing or empty history list shows the no-data tip, and a
 * transport failure shows the no-network view.
 */
package com.tv.wellavex.ui.main.mine.playrecord.b;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;

import okhttp3.Call;

class HistoryCallback extends HttpCallback<HistoryListData> {
    final PlayRecordPresenter presenter;

    HistoryCallback(PlayRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFailure(Call call, Exception e) {
        PlayRecordActivity activity = presenter.activityRef.get();
        if (activity != null) {
            activity.showNoNet();
        }
    }

    /**
     * A null body, a null list and an empty list all count as no data.
     */
    @Override
    public void onSuccess(HistoryListData historyListInfo) {
        PlayRecordActivity activity = presenter.activityRef.get();
        if (historyListInfo == null || historyListInfo.historyList == null || historyListInfo.historyList.isEmpty()) {
            if (activity != null) {
                activity.showNoDataTip();
            }
        } else {
            // move the id into aid and clear id
            for (SearchDataBean bean : historyListInfo.historyList) {
                bean.setAid(bean.getId());
                bean.setId("");
            }
            // Flag 0 tags the result as long-video history; ShortVideoCallback tags its own result
            // with 1 before handing it to the activity.
            historyListInfo.flag = 0;
            if (activity != null) {
                activity.onHistoryLoaded(historyListInfo);
            }
        }
    }
}
