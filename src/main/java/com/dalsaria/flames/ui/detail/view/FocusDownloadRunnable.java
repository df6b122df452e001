/*
 * Posted by MessageDetailItemView after a short delay, it shows the download area, hides the
 * launch button and moves focus to the download button.
 */
package com.dalsaria.flames.ui.detail.view;

import com.dalsaria.flames.ui.install.ViewUtil;

class FocusDownloadRunnable implements Runnable {

    final MessageDetailItemView view;

    FocusDownloadRunnable(MessageDetailItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewUtil.show(view.downloadLayout);
        ViewUtil.hide(view.launchButton);
        view.downloadButton.requestFocus();
    }
}
