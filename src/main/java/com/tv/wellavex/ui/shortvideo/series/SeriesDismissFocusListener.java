/*
 * Gives focus back to the video view when a dialog closes during fullscreen. Outside fullscreen,
 * focus is left unchanged.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.content.DialogInterface;

class SeriesDismissFocusListener implements DialogInterface.OnDismissListener {
    final SeriesActivity activity;

    SeriesDismissFocusListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.isFullscreen()) {
            activity.videoView.requestFocus();
        }
    }
}
