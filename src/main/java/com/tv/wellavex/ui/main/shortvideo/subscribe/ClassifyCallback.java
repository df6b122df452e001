/*
 * Handles the category-list response for the subscribe dialog by writing straight into its
 * package-visible fields. On success it stores the list, puts an "all" entry first, caches the ids
 * already subscribed and refreshes the adapter. On failure, null data or an empty list it shows
 * the no-data image. The loading view is hidden on success and on failure, but not in onError.
 */
package com.tv.wellavex.ui.main.shortvideo.subscribe;

import android.view.View;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.bean.ShortVideoClassify;

import okhttp3.Call;

/**
 * 获取分类的回调
 */
class ClassifyCallback extends HttpCallback<ShortVideoClassify> {

    final ShortVideoSubscribeDialog dialog;

    ClassifyCallback(ShortVideoSubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFailure(Call call, Exception e) {
        dialog.noDataTip.setVisibility(View.VISIBLE);
        dialog.hideLoading();
    }

    @Override
    public void onSuccess(ShortVideoClassify data) {
        dialog.hideLoading();
        if (data != null) {
            dialog.classifyList = data.getItems();
            if (dialog.classifyList == null || dialog.classifyList.isEmpty()) {
                dialog.noDataTip.setVisibility(View.VISIBLE);
            } else {
                dialog.noDataTip.setVisibility(View.GONE);
                // The extra entry is added only when the first item is non-null. It is marked
                // unsubscribed, so cacheSubscribedIds leaves it out of the cached id string.
                ShortVideoClassifyInfoEntity firstEntity = dialog.classifyList.get(0);
                if (firstEntity != null) {
                    ShortVideoClassifyInfoEntity entity = new ShortVideoClassifyInfoEntity();
                    entity.setName("全部");
                    entity.setIs_sub("0");
                    entity.setFirst(true);
                    dialog.classifyList.add(0, entity);

                    dialog.cacheSubscribedIds(dialog.classifyList);
                }

                dialog.adapter.setClassifyList(dialog.classifyList);
                dialog.adapter.notifyDataSetChanged();
            }

        } else {
            dialog.noDataTip.setVisibility(View.VISIBLE);
        }
    }


}
