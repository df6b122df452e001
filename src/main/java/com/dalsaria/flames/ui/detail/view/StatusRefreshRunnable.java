/*
 * Posted by MessageDetailItemView 50 ms after the card is shown for type "4". When the app status
 * is installed or update, it shows and focuses the launch button and hides the download area. For
 * any other status it hides the launch button and shows and focuses the download button.
 */
package com.dalsaria.flames.ui.detail.view;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.ui.install.ViewUtil;

class StatusRefreshRunnable implements Runnable {

    final MessageDetailItemView view;
    final AppDownloadComb comb;

    StatusRefreshRunnable(MessageDetailItemView view, AppDownloadComb comb) {
        this.view = view;
        this.comb = comb;
    }

    @Override
    public void run() {
        if (comb.appStatus == AppDownloadComb.AppStatus.installed || comb.appStatus == AppDownloadComb.AppStatus.update) {
            ViewUtil.show(view.launchButton);
            ViewUtil.hide(view.downloadLayout);
            view.launchButton.requestFocus();
        } else {
            ViewUtil.hide(view.launchButton);
            ViewUtil.show(view.downloadLayout);
            view.downloadButton.requestFocus();
        }
    }
}
