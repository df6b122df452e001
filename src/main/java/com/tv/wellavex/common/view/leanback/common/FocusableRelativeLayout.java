/*
 * Relative layout whose select actions go to an optional FocusActionHandler. A click calls
 * onAction(true) through OwnerClickListener, while a centre or Enter key-down calls
 * onAction(false) and returns its result as the dispatch result. setFocusScale makes the layout
 * focusable and wraps a caller's listener in FocusChangeWrapper to add the scale animation.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.leanback.common.action.FocusActionHandler;

public abstract class FocusableRelativeLayout extends RelativeLayout {

    /**
     * Set from within the package; while null, clicks do nothing and keys dispatch normally.
     */
    FocusActionHandler focusHandler;

    public FocusableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OwnerClickListener(this));
    }

    /**
     * Replaces any focus listener set before; the given one still runs, inside the wrapper.
     */
    public void setFocusScale(float scale, View.OnFocusChangeListener listener) {
        setFocusable(true);
        setOnFocusChangeListener(new FocusChangeWrapper(this, listener, scale));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN && focusHandler != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return focusHandler.onAction(false);
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
