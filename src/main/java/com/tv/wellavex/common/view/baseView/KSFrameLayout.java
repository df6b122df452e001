/*
 * FrameLayout that scales its padding through ScreenAdapter once at construction and scales every
 * newly set layout params object before passing it on.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tv.wellavex.utils.layout.ScreenAdapter;

public class KSFrameLayout extends FrameLayout {

  public KSFrameLayout(@NonNull Context context) {
    this(context, null);
  }

  public KSFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KSFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Both shorter constructors delegate here, so the padding scaling runs exactly once per
    // instance.
    ScreenAdapter.scaleViewPadding(this);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Re-setting the held object is not scaled again.
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }
}
