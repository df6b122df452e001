package com.tv.wellavex.common.view.baseView;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchForwarder implements View.OnTouchListener {
    final BaseFocusView owner;

    ViewTouchForwarder(BaseFocusView focusView) {
        this.owner = focusView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 1 is MotionEvent.ACTION_UP, so a finished touch counts as a click. Move (2) stays
        // unconsumed. Down is consumed so the later up still arrives.
        if (event.getAction() == 1) {
            this.owner.onVisibilityChanged(true);
            return true;
        }
        if (event.getAction() == 2) {
            return false;
        }
        return true;
    }
}
