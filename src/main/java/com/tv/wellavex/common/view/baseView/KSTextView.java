/*
 * TextView used as a screen-adapted base: ScreenAdapter scales its padding in the three-argument
 * constructor and scales each layout params object that differs from the one already held.
 * NoPaddingTextView extends it.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.utils.layout.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class KSTextView extends TextView {

  private final Paint paint = new Paint();
  private final Rect textBounds = new Rect();

  public KSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ScreenAdapter.scaleViewPadding(this);
  }

  public KSTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Comparing by identity keeps a re-set of the same params from being scaled a second time.
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }
}
