/*
 * EditText that scales its padding through ScreenAdapter when constructed and scales each newly
 * set layout params object before applying it.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 重写EditText,用于适配屏幕尺寸
 */
@SuppressLint("AppCompatCustomView")
public class KSEditText extends EditText {

  public KSEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KSEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ScreenAdapter.scaleViewPadding(this);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Setting the object it already holds skips scaling, so the same params are not scaled twice.
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }
}
