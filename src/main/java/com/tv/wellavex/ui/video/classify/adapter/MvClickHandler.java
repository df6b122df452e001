/*
 * Passes a search item's action to the adapter's switch listener, if one is set. MixedVodAdapter
 * attaches this handler only when AppResUtils.getFlag() is true.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import com.tv.wellavex.ui.video.classify.view.SearchItemView;

class MvClickHandler implements SearchItemView.Callback {

    final MixedVodAdapter adapter;

    MvClickHandler(MixedVodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction() {
        if (adapter.switchListener != null) {
            adapter.switchListener.onSwitchRequested();
        }
    }
}
