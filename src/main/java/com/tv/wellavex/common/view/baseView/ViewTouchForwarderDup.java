package com.tv.wellavex.common.view.baseView;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchForwarderDup implements View.OnTouchListener {
    final BaseFocusView owner;

    ViewTouchForwarderDup(BaseFocusView focusView) {
        this.owner = focusView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_UP (1) triggers onItemClick(true). ACTION_MOVE (2) is not consumed. Everything
        // else, including down, is consumed so the up is delivered.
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
