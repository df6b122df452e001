/*
 * Passes an add-live-source item's action to the adapter's header listener. The listener is read
 * at action time, and the action is dropped while none is set.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import com.tv.wellavex.ui.video.classify.view.LiveSourceItemView;

class AddLiveSourceClickHandler implements LiveSourceItemView.Callback {

    final MixedVodAdapter adapter;

    AddLiveSourceClickHandler(MixedVodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction() {
        if (adapter.headerListener != null) {
            adapter.headerListener.onHeaderClicked();
        }
    }
}
