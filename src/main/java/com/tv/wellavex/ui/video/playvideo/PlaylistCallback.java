/*
 * Handles the episode list for the video activity. It picks the current episode, carries over the
 * activity's clarity and play position, then shows a loading message and asks the presenter for
 * that episode's payment info. An empty or failed response shows a toast and closes the page.
 */
package com.tv.wellavex.ui.video.playvideo;

import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.utils.ToastUtils;

import java.util.ArrayList;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import okhttp3.Call;

class PlaylistCallback extends HttpCallback<DataBean<ArrayList<AnthologyEntity>>> {

    final VideoActivity activity;

    PlaylistCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataBean<ArrayList<AnthologyEntity>> data) {
        // Null data or an empty list is handled like a failure: a toast, then finish.
        if (data == null || CollectionUtils.isEmpty(data.getData())) {
            ToastUtils.showToastIfAllowed("播放信息有误");
            activity.finish();
            return;
        }
        // A single entry becomes the current episode without storing a list. With several entries
        // the list is kept and anthologyPos picks one, so anthologyPos 2 selects the third.
        if (data.getData().size() == 1) {
            activity.currentAnthology = data.getData().get(0);
        } else if (data.getData().size() > 1) {
            activity.anthologyList = data.getData();
            activity.currentAnthology = activity.anthologyList.get(activity.anthologyPos);
        }
        // Clarity and position are copied from the activity, so the chosen episode starts with the
        // settings the page already holds.
        activity.currentAnthology.clarity = activity.currentClarity;
        activity.currentAnthology.playPos = activity.videoPos;

        // A missing or empty stored user id is sent as "0".
        String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, null);
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }

        activity.showLoading(activity.getString(R.string.next_up, activity.currentAnthology.anthologyName));
        activity.presenter.requestPaymentVideoInfo(activity.currentAnthology.id, userId);
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        ToastUtils.showToastIfAllowed("播放信息有误");
        activity.finish();
    }
}
