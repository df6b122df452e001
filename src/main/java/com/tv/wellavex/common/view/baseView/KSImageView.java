/*
 * ImageView base that scales its padding through ScreenAdapter in the constructor and scales
 * layout params whenever a different params object is set; KSRoundImageView builds on it.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tv.wellavex.utils.layout.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class KSImageView extends ImageView {

  public KSImageView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KSImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ScreenAdapter.scaleViewPadding(this);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Passing the params it already holds skips scaling, so their values are not scaled a second
    // time.
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }
}
