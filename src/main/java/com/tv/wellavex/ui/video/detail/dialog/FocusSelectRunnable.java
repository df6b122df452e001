/*
 * AnthologyDialog posts this 100 ms after creation when no stored record exists; it marks the
 * grid's currently selected view as the dialog's selected item and starts its title scrolling, or
 * does nothing when no view is selected.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.MarqueeTextView;

/**
 * 选集Dialog中延迟设置当前选中项的Runnable
 */
class FocusSelectRunnable implements Runnable {
    final AnthologyDialog dialog;

    FocusSelectRunnable(AnthologyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        View view;
        if ((view = dialog.gridView.getSelectedView()) != null) {
            dialog.selectedView = view;
            dialog.gridView.setSelectedItem(view);
            ((MarqueeTextView) ((RelativeLayout) dialog.selectedView).getChildAt(1)).setHorizontallyScrolling(true);
        }
    }
}
