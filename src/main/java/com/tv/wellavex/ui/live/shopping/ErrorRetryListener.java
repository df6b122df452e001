/*
 * Retries the live-list request when the error view's retry button is pressed, first resetting the
 * activity's current group to -1.
 */
package com.tv.wellavex.ui.live.shopping;

import android.view.View;

import com.tv.wellavex.common.dialog.error.ErrorView;

class ErrorRetryListener implements ErrorView.OnRetryClickListener {
    final ShoppingActivity activity;

    ErrorRetryListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetryClick(View view) {
        this.activity.currentGroup = -1;
        this.activity.loadData();
    }
}
