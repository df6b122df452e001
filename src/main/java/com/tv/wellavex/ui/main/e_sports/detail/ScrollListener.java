/*
 * Scroll listener for the detail grid that does nothing unless AppResUtils.getFlag() is true. It
 * pauses Glide image requests while the list is dragged or settling and resumes them once it is
 * idle. It also tracks the title view at position 0, pausing its playback after it scrolls far
 * enough up and restarting it when it comes back, using the fragment's titleCollapsed flag as
 * shared state.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalsaria.xlog.XLog;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.ESportsTitleView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

class ScrollListener extends RecyclerView.OnScrollListener {
    final ESportsDetailFragment fragment;

    ScrollListener(ESportsDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (!AppResUtils.getFlag()) {
            return;
        }
        Context context = fragment.getContext();
        // Without a context, for example when the fragment is detached, Glide is left alone.
        if (context == null) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:// 滑动停止
                try {
                    Glide.with(context).resumeRequests();
                } catch (Exception e) {
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:// 拖动滑动
            case RecyclerView.SCROLL_STATE_SETTLING:// fling滑动
                try {
                    Glide.with(context).pauseRequests();
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!AppResUtils.getFlag()) {
            return;
        }
        // If position 0 is not laid out, findViewByPosition returns null and the collapse state
        // stays unchanged.
        View view = recyclerView.getLayoutManager().findViewByPosition(0);
        if (view instanceof ESportsTitleView) {
            XLog.info("hll", "getY===>" + ScreenAdapter.toPxHeight((int) view.getY()));
            // The threshold is 300 converted by toPxHeight, and the flag makes each crossing act
            // only once. For example, if toPxHeight(300) is 300, a Y of -320 pauses, -330 does
            // nothing more, and -250 restarts.
            if (!fragment.titleCollapsed && view.getY() <= -ScreenAdapter.toPxHeight(300)) {
                fragment.titleCollapsed = true;
                ((ESportsTitleView) view).pauseIfPlaying();
            } else if (fragment.titleCollapsed && view.getY() > -ScreenAdapter.toPxHeight(300)) {
                fragment.titleCollapsed = false;
                ((ESportsTitleView) view).restartIfIdle();
            }
        }
    }
}
