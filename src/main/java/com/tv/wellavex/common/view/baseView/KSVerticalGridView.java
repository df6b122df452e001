/*
 * VerticalGridView scaled by ScreenAdapter like the other views. Its key events are filtered in
 * dispatchKeyEventPreIme, before an input method sees them, against the interval given to
 * setKeyInterval.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 同一按键连续按下时，按最小间隔丢弃过快的按键事件。
 */
public class KSVerticalGridView extends VerticalGridView {
  private long lastKeyTime = 0L;
  /**
   * At the default 0, no key is dropped while the clock runs forward.
   */
  private int minKeyInterval = 0;
  private int lastKeyCode;

  public KSVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ScreenAdapter.scaleViewPadding(this);
  }

  public KSVerticalGridView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    if (getLayoutParams() != params) {
      ScreenAdapter.scaleLayoutParams(params);
    }
    super.setLayoutParams(params);
  }

  @Override
  public boolean dispatchKeyEventPreIme(KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      // A new key code restarts the timer and always passes; only key-down events are filtered.
      if (lastKeyCode != event.getKeyCode()) {
        lastKeyCode = event.getKeyCode();
        lastKeyTime = System.currentTimeMillis();
      } else if (System.currentTimeMillis() - lastKeyTime < minKeyInterval) {
        // Returning true consumes the press. With interval 200, presses at 0, 50, 150 and 200 give
        // pass, drop, drop, pass, because dropped presses do not move lastKeyTime.
        return true;
      } else {
        lastKeyTime = System.currentTimeMillis();
      }
    }
    return super.dispatchKeyEventPreIme(event);
  }

  @Override
  public void setKeyInterval(int minKeyInterval) {
    this.minKeyInterval = minKeyInterval;
  }
}
