/*
 * Focus listener that LeanbackRelativeLayout attaches to every direct child in its all-children
 * mode. It passes each focus change and its fixed scale to the layout, naming the child or, with
 * useParent, the child's parent as the view to animate.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

class ChildFocusListener implements View.OnFocusChangeListener {

    final LeanbackRelativeLayout layout;
    final boolean useParent;
    final float scale;

    ChildFocusListener(final LeanbackRelativeLayout layout, final boolean useParent, final float scale) {
        this.layout = layout;
        this.useParent = useParent;
        this.scale = scale;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (useParent) {
            layout.onFocusStateChanged(hasFocus, scale, (View) v.getParent());
        } else {
            layout.onFocusStateChanged(hasFocus, scale, v);
        }
    }
}
