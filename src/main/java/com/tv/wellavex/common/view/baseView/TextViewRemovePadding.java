/*
 * TextView that, at construction, turns off font padding and measures its natural height. Any zero
 * top or bottom padding is then set to a negative value derived from the gap between that height
 * and the text size, in raw pixels. Unlike KSTextViewRemovePadding, it applies no ScreenAdapter
 * scaling.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewRemovePadding extends TextView {
    public TextViewRemovePadding(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewRemovePadding(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding();
    }

    private void initPadding() {
        adjustPadding();
    }

    public void adjustPadding() {
        setIncludeFontPadding(false);
        int height = measureHeight(this);
        int textSize = (int) getTextSize() + 1;
        int sub = (int) (height - getTextSize());
        // Example: text size 29.0 gives 30, and with height 36 both are even, so sub is 7, top
        // becomes -5 and bottom -7.
        if (height % 2 == 0 && textSize % 2 == 0) {
            setPadding(getPaddingLeft(), getPaddingTop() == 0 ? -sub + 2 : getPaddingTop(), getPaddingRight(), getPaddingBottom() == 0 ? -sub : getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), getPaddingTop() == 0 ? -sub + 1 + 2 : getPaddingTop(), getPaddingRight(), getPaddingBottom() == 0 ? -sub + 1 : getPaddingBottom());
        }
    }

    public int measureHeight(View view) {
        // Unconstrained specs give the natural size without wrapping.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

}
