package com.tv.wellavex.common.view.listener;

/**
 * Callbacks a view uses to report visibility, refresh, click and focus events.
 */
public interface ViewStateListener {
    void onVisibilityChanged(boolean visible);

    void onMenuKey();

    void onBackKey();

    void onUpKey();

    void onRightKey();

    void onLeftKey();

    void onDownKey();
}
