/*
 * Click handler for the message page's single button: when a download URL exists it starts
 * downloading the message's entry with the last flag set to false, and in every case it then
 * closes the activity.
 */
package com.dalsaria.msg.push.ui;

import android.view.View;

import com.dalsaria.msg.push.util.ApkInstaller;

class ConfirmClickListener implements View.OnClickListener {
    private final DBMessageActivity activity;

    ConfirmClickListener(DBMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.noDownloadUrl) {
            ApkInstaller.getInstance().download(activity,
                    activity.messageBean.getId(),activity.messageBean.getDownLoadEntry(), false);
        }
        activity.finish();
    }
}
