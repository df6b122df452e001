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
        // ACTION_UP triggers onClick(true). ACTION_MOVE is not consumed. Everything
        // else, including down, is consumed so the up is delivered.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.onClick(true);
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return true;
    }
}
