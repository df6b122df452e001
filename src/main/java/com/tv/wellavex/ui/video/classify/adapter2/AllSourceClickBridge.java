/*
 * Passes a selection of the "all sources" item on to the adapter's all-source listener, and does
 * nothing while no listener has been set.
 */
package com.tv.wellavex.ui.video.classify.adapter2;

import com.tv.wellavex.ui.video.classify.widget.AllSourceItemView;

class AllSourceClickBridge implements AllSourceItemView.AllSourceItemListener {
    final SourceAdapter adapter;

    AllSourceClickBridge(SourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected() {
        if (adapter.allSourceListener != null) {
            adapter.allSourceListener.onAllSourceClick();
        }
    }
}
