/*
 * Focus listener that LeanbackRelativeLayout attaches to each listed view in its some-children
 * mode. Like ChildFocusListener, it passes focus state and scale to the layout, with the view
 * itself or, when useParent is set, its parent.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

class ChildrenFocusListener implements View.OnFocusChangeListener {

    final LeanbackRelativeLayout layout;
    final boolean useParent;
    final float scale;

    ChildrenFocusListener(final LeanbackRelativeLayout layout, final boolean useParent, final float scale) {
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
