/*
 * HorizontalGridView adapted to screen size: ScreenAdapter scales its padding on construction and
 * scales each new layout params object on set.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class KSHorizontalGridView extends HorizontalGridView {

  public KSHorizontalGridView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KSHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ScreenAdapter.scaleViewPadding(this);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Identity check: only a params object other than the current one is scaled, so re-setting
    // does not compound scaling.
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }
}
