/*
 * Forwards clicks on the inner progress view to startSpeedUp of the MineSpeedUpView given at
 * construction.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.view.View;

class SpeedUpClickListener implements View.OnClickListener {
    final MineSpeedUpView speedUpView;

    SpeedUpClickListener(MineSpeedUpView speedUpView) {
        this.speedUpView = speedUpView;
    }

    @Override
    public void onClick(View v) {
        speedUpView.startSpeedUp();
    }
}
