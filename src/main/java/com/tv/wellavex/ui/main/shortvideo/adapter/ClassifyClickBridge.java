/*
 * Forwards an item view's check click to the adapter's ClassifyItemListener, which is read at
 * click time so a listener set later still receives it. Nothing happens while the listener is
 * null.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.widget.ImageView;

import com.tv.wellavex.common.view.ShortVideoSubscribeItemView;

class ClassifyClickBridge implements ShortVideoSubscribeItemView.OnCheckListener {

    final ShortVideoClassifyAdapter adapter;

    ClassifyClickBridge(ShortVideoClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckClicked(int adapterPosition, ImageView bgImg) {
        if (adapter.listener != null)
            adapter.listener.onItemImageReady(adapterPosition, bgImg);
    }
}
