/*
 * Click handler for the retry button of the no-network layout; each click restarts the subject
 * request through loadSubjectData.
 */
package com.tv.wellavex.ui.live.subject;

import android.view.View;

/**
 * 点击事件，但事件处理方法都在其拥有者
 *      Activity中，写一个Click的类来处理（同一个包中）
 */
class RetryClickListener implements View.OnClickListener {

    final LiveSubjectVideoActivity activity;

    RetryClickListener(LiveSubjectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSubjectData();
    }
}
