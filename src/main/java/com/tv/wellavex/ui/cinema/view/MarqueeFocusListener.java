/*
 * Bridges CinemaItemView focus changes to its marquee title. Each change posts a ScrollRunnable
 * through ThreadUtils.runOnUiThread, which turns horizontal scrolling on with focus and off
 * without it.
 */
package com.tv.wellavex.ui.cinema.view;

import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.utils.ThreadUtils;

class MarqueeFocusListener implements MarqueeTextView.OnChildFocusListener {

    final CinemaItemView itemView;

    MarqueeFocusListener(CinemaItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onChildFocusChanged(boolean onFocus) {
        ThreadUtils.runOnUiThread(new ScrollRunnable(this, onFocus));
    }
}
