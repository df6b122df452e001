/*
 * Passes the index chosen in a navigation item to the adapter's position listener, read at
 * selection time. Nothing happens while no listener is set.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import com.tv.wellavex.ui.video.classify.view.VideoLeftNavView;

class VodPositionHandler implements VideoLeftNavView.OnNavSelectListener {
    final MixedVodAdapter adapter;

    VodPositionHandler(MixedVodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSelect(int position) {
        if (adapter.positionListener != null) {
            adapter.positionListener.onPositionSelected(position);
        }
    }
}
