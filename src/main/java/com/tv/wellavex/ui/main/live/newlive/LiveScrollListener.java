/*
 * Forwards scroll-idle events to the fragment. State 0 is RecyclerView.SCROLL_STATE_IDLE, and only
 * then does it call handleScrollPlayback with "auto", so playback follows where the grid settled.
 */
package com.tv.wellavex.ui.main.live.newlive;

import android.support.v7.widget.RecyclerView;

class LiveScrollListener extends RecyclerView.OnScrollListener {

    final LiveFragment fragment;

    LiveScrollListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case 0:
                fragment.handleScrollPlayback(recyclerView, "auto");
                break;
            default:
                break;
        }
    }

}
