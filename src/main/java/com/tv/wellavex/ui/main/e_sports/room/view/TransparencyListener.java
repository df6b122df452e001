/*
 * Passes every transparency seek-bar progress, whether from the user or from setProgress in
 * updateBarrageViews, to the view's VM and callback, skipping whichever is null; the
 * touch-tracking methods do nothing.
 */
package com.tv.wellavex.ui.main.e_sports.room.view;

import android.widget.SeekBar;

class TransparencyListener implements SeekBar.OnSeekBarChangeListener {
    final RoomSettingView roomSettingView;

    TransparencyListener(RoomSettingView roomSettingView) {
        this.roomSettingView = roomSettingView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (roomSettingView.roomSettingVM != null) {
            roomSettingView.roomSettingVM.setBarrageTextTrans(progress);
        }
        if (roomSettingView.callback != null) {
            roomSettingView.callback.onTransparencyChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
