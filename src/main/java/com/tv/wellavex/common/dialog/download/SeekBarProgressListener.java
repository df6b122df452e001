/*
 * Forwards the seek bar's callbacks to DownLoadSeekBarView's optional seekBarListener, and on each
 * progress change first calls updateThumbPosition so the label follows the bar. When touch
 * tracking stops, it hides the percentage label after forwarding the call.
 */
package com.tv.wellavex.common.dialog.download;

import android.view.View;
import android.widget.SeekBar;

/**
 * Description : download seek bar的进度监听
 */

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * The owning view; the listener reads its seekBarListener and progressText fields directly, so
     * it must share its package.
     */
    final DownLoadSeekBarView view;

    SeekBarProgressListener(DownLoadSeekBarView v) {
        view = v;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label is moved before the outside listener runs, so that listener sees the updated
        // position.
        view.updateThumbPosition(progress);
        if (view.seekBarListener != null)
            view.seekBarListener.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (view.seekBarListener != null)
            view.seekBarListener.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (view.seekBarListener != null)
            view.seekBarListener.onStopTrackingTouch(seekBar);
        // Hidden after forwarding, and nothing in this listener shows it again.
        view.progressText.setVisibility(View.INVISIBLE);
    }
}
