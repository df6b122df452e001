/*
 * Handles user actions on the push picture shown for one push entity: a click reports the entity's
 * id with the "click" tag through the presenter, and closing dismisses the activity's push dialog.
 */
package com.tv.wellavex.ui.main;

import android.view.View;

import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.tv.wellavex.ui.main.vip.view.MainPushPictureView;

class MainPushListener implements MainPushPictureView.OnPushPictureListener {

    final KSMainActivity activity;
    final MainPushEntity entity;

    MainPushListener(KSMainActivity activity, MainPushEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onPushClick(View view) {
        // IgnoreResponseSubscriber ignores both the report's result and its errors, and a click
        // does not dismiss the dialog.
        activity.mainPresenter.postReport(entity.getId(), "click");
    }

    @Override
    public void onClose() {
        activity.pushDialog.dismiss();
    }
}
