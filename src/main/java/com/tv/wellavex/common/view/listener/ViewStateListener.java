package com.tv.wellavex.common.view.listener;

/**
 * Callbacks for a view's remote keys and clicks: back, menu, the four arrows, and a click
 * by the center or enter key (byTouch false) or by a finished touch (byTouch true).
 */
public interface ViewStateListener {
    void onClick(boolean byTouch);

    void onMenuKey();

    void onBackKey();

    void onUpKey();

    void onRightKey();

    void onLeftKey();

    void onDownKey();
}
