/*
 * A single-line text view that scrolls its text as an endless marquee without needing real focus.
 * It always reports itself focused, passes on only focus gains, and turns focusability on or off
 * with visibility.
 */
package com.tv.wellavex.ui.main.video.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class AutoScrollTextView extends AppCompatTextView {


    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarquee(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean isFocused() {
        // TextView runs the marquee only for a focused or selected view, so always claiming focus
        // keeps the text scrolling.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only gains are passed on, as with window focus below: a loss would stop the marquee,
        // and a running marquee keeps its place when focus comes back.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    private void initMarquee(Context context, AttributeSet attributeSet) {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // Marquee ellipsizing applies only to single-line text.
        setSingleLine();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            setFocusable(true);
        } else if (visibility == INVISIBLE) {
            // GONE leaves focusability as it was.
            setFocusable(false);
        }
    }
}
