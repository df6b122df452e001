/*
 * Retry button handler on the no-network panel that asks the activity's keyboard layout to trigger
 * the search again.
 */
package com.tv.wellavex.ui.search.oldsearch;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final SearchActivity activity;

    RetryClickListener(SearchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.keyboardLayout.triggerSearch();
    }
}
