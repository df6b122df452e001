/*
 * TextView that trims the space around its glyphs. After ScreenAdapter scales its padding, the
 * constructor turns off font padding and measures the natural height. Any top or bottom padding
 * still zero is then set negative, from the gap between that height and the text size. Layout
 * params are scaled on set.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.utils.layout.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class KSTextViewRemovePadding extends TextView {

    private final Paint paint = new Paint();
    private final Rect textBounds = new Rect();

    public KSTextViewRemovePadding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.scaleViewPadding(this);
        // Runs after padding scaling, so the zero checks see already scaled paddings.
        adjustPadding();
    }

    public KSTextViewRemovePadding(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void adjustPadding() {
        setIncludeFontPadding(false);
        int height = measureHeight(this);
        // Used only for the parity test; a 30.0 text size gives 31, which is odd.
        int textSize = (int) getTextSize() + 1;
        int sub = (int) (height - getTextSize());
        if (height % 2 == 0 && textSize % 2 == 0) {
            setPadding(getPaddingLeft(), getPaddingTop() == 0 ? ScreenAdapter.toPxHeight(-sub + 2) : getPaddingTop(),
                    getPaddingRight(), getPaddingBottom() == 0 ? ScreenAdapter.toPxHeight(-sub) : getPaddingBottom());
        } else {
            // Example: height 36 with text size 30.0 gives sub 6 and an odd 31, so top becomes
            // toPxHeight(-3) and bottom toPxHeight(-5).
            setPadding(getPaddingLeft(), getPaddingTop() == 0 ? ScreenAdapter.toPxHeight(-sub + 1 + 2) : getPaddingTop(),
                    getPaddingRight(), getPaddingBottom() == 0 ? ScreenAdapter.toPxHeight(-sub + 1) : getPaddingBottom());
        }
    }

    public int measureHeight(View view) {
        // UNSPECIFIED on both sides measures the text at its natural size, with no width to wrap
        // against.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (getLayoutParams() != params) {
            ScreenAdapter.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
