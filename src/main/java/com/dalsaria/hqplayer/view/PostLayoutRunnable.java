/*
 * Holds a FullScreenView and calls its refreshLayout when run; FullScreenView posts it after a
 * mode switch.
 */
package com.dalsaria.hqplayer.view;

/**
 * 布局切换后刷新播放View
 */
class PostLayoutRunnable implements Runnable {
    final FullScreenView view;

    PostLayoutRunnable(FullScreenView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.refreshLayout();
    }
}
