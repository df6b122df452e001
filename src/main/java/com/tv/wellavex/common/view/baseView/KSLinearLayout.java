/*
 * LinearLayout that applies ScreenAdapter scaling to its own padding at construction and to each
 * new layout params object handed to setLayoutParams.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tv.wellavex.utils.layout.ScreenAdapter;

public class KSLinearLayout extends LinearLayout {

  public KSLinearLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KSLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ScreenAdapter.scaleViewPadding(this);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // The same params object set again is left as it is, avoiding a second scaling.
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }
}
