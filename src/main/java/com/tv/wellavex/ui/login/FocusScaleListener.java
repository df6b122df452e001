/*
 * Scales a view up by a factor of 1.1 through FocusAnimator when it gains focus, and back down by
 * the same factor when focus leaves it.
 */
package com.tv.wellavex.ui.login;

import android.view.View;

import com.tv.wellavex.common.view.leanback.common.FocusAnimator;

/**
 * 焦点监听器
 */
class FocusScaleListener implements View.OnFocusChangeListener {

    final NewLoginDialog dialog;
    FocusScaleListener(NewLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.scaleUp(v, 1.1f);
        } else {
            FocusAnimator.scaleDown(v, 1.1f);
        }
    }
}
