/*
 * Focusable relative layout that sets a focus scale of 1.1 with a null second argument when it is
 * constructed.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tv.wellavex.common.view.leanback.common.FocusableRelativeLayout;

public class VipCommonView extends FocusableRelativeLayout {

    public VipCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusScale(1.1f, null);
    }
}
