/*
 * Relative layout that adds nothing to GonRelativeLayout; its constructors pass the context, and
 * the attributes when inflated, straight through.
 */
package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;

public class FlaRelativeLayout extends GonRelativeLayout {
    public FlaRelativeLayout(Context context) {
        super(context);
    }

    public FlaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
