/*
 * Turns horizontal scrolling of one page's marquee title on while focus is inside it and off when
 * focus leaves, passing the flag straight to setHorizontallyScrolling.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import com.tv.wellavex.common.view.MarqueeTextView;

class TitleFocusListener implements MarqueeTextView.OnChildFocusListener {
    final MarqueeTextView tv_title;
    final MovieDetailPagerAdapter adapter;

    TitleFocusListener(MovieDetailPagerAdapter adapter, MarqueeTextView tv_title) {
        this.adapter = adapter;
        this.tv_title = tv_title;
    }

    @Override
    public void onChildFocusChanged(boolean hasFocus) {
        tv_title.setHorizontallyScrolling(hasFocus);
    }
}
