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
        // A finished touch (ACTION_UP) counts as a click. ACTION_MOVE stays unconsumed. Down is
        // consumed so the later up still arrives.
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
