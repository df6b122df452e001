/*
 * Handles clicks on NoNetView's retry button: it calls the owner's requestData when an
 * OnRetryListener is set and does nothing otherwise.
 */
package com.tv.wellavex.common.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NoNetView owner;

    RetryClickListener(NoNetView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.retryListener != null) {
            owner.retryListener.requestData();
        }
    }
}
