/*
 * Restores the episode selection and focus in SeriesActivity when run.
 */
package com.tv.wellavex.ui.shortvideo.series;

class SeriesDelayedFocusTask implements Runnable{
    final SeriesActivity activity;

    SeriesDelayedFocusTask(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.episodeList.setSelectedPosition(activity.currentIndex);
        // With nextEnabled false, this run only re-selects the episode and sets the flag to true.
        // Only the following run moves focus and highlights the recommend tab.
        if (activity.nextEnabled) {
            // Outside fullscreen, a slid root layout is brought back. In fullscreen, the video
            // view takes focus instead.
            if (!activity.isFullscreen()) {
                if (activity.isRootSlid()) {
                    activity.slideRootLayout(false);
                }
            } else {
                activity.videoView.requestFocus();
            }
            activity.highlightTab(activity.recommendVideoTitle);
        } else {
            activity.nextEnabled = true;
        }
    }
}
