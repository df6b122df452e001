/*
 * Plain View that scales its padding through ScreenAdapter on construction and scales each new
 * layout params object set on it.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.utils.layout.ScreenAdapter;

public class KSView extends View {

  public KSView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ScreenAdapter.scaleViewPadding(this);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Only a different params object is scaled, so repeating a set leaves its values unchanged.
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }
}
