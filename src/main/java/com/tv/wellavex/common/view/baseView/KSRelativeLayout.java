/*
 * RelativeLayout with screen scaling: ScreenAdapter scales its padding in the three-argument
 * constructor, which the other two reach through delegation, and new layout params are scaled when
 * set.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tv.wellavex.utils.layout.ScreenAdapter;

public class KSRelativeLayout extends RelativeLayout {

  public KSRelativeLayout(Context context) {
    this(context, null);
  }

  public KSRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KSRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    ScreenAdapter.scaleViewPadding(this);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Only a params object other than the current one gets scaled.
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }
}
