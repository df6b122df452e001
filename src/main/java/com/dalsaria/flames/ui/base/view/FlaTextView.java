/*
 * Text view that adds nothing to GonTextView and can only be built with attributes, as layout
 * inflation does.
 */
package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonTextView;

public class FlaTextView extends GonTextView {
    public FlaTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
