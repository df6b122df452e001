/*
 * Set by BaseFocusView's two-argument constructor and behaves like ViewFocusForwarder. It records
 * gains in the inner scroll view when one exists and forwards all changes to onFocusChanged.
 */
package com.tv.wellavex.common.view.baseView;

import android.view.View;

class ViewFocusForwarderDup implements View.OnFocusChangeListener {
    final BaseFocusView owner;

    ViewFocusForwarderDup(BaseFocusView focusView) {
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
