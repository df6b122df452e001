/*
 * SeekBar that scales each newly set layout params object through ScreenAdapter.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.tv.wellavex.utils.layout.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class KSSeekBar extends SeekBar {

  public KSSeekBar(Context context, AttributeSet attrs) {
    // Unlike the other views here, padding is not scaled at construction.
    super(context, attrs, 0);
  }


  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Skipped when the held object is set again.
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }
}
