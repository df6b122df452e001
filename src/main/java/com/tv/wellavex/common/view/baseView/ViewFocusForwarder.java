/*
 * Focus listener from BaseFocusView's one-argument constructor. On focus gain it records the view
 * as the inner scroll view's current child, then reports every gain and loss to onFocusChanged.
 */
package com.tv.wellavex.common.view.baseView;

import android.view.View;

class ViewFocusForwarder implements View.OnFocusChangeListener {
    final BaseFocusView owner;

    ViewFocusForwarder(BaseFocusView focusView) {
        this.owner = focusView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && this.owner.innerScrollView != null) {
            this.owner.innerScrollView.setCurrentChild(view);
        }
        this.owner.onFocusChanged(view, hasFocus);
    }
}
