/*
 * Image view that adds nothing to GonImageView; both constructors pass their arguments straight to
 * the parent.
 */
package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonImageView;

public class FlaImageView extends GonImageView {
    public FlaImageView(Context context) {
        super(context);
    }

    public FlaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
