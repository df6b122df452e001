/*
 * Posted with a delay to hide the video view's title and menu hint.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

class HideMenuRunnable implements Runnable {
    final SimpleHalfScreenVideoView view;

    HideMenuRunnable(SimpleHalfScreenVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hideTitleAndMenu();
    }
}
