/*
 * A single-line TextView whose marquee keeps scrolling: it always reports itself as focused and
 * ignores real focus changes. It also stores an OnChildFocusListener and returns it through its
 * getter.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 跑马灯TextView
 */
public class MarqueeTextView extends AppCompatTextView {

  public MarqueeTextView(Context context) {
    this(context, null);
  }

  public MarqueeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setEllipsize(TextUtils.TruncateAt.MARQUEE);
    setSingleLine(true);
    setHorizontallyScrolling(false);
    // A limit of -1 repeats the marquee indefinitely.
    setMarqueeRepeatLimit(-1);
  }

  public OnChildFocusListener getOnChildFocusListener() {
    if (null == listener) {
      // A missing listener is only logged, and null is still returned.
      Log.i("devlog", "mOnChildFocusListener==null");
    }
    return listener;
  }

  private OnChildFocusListener listener;

  public void setOnChildFocusListener(OnChildFocusListener listener) {
    this.listener = listener;
  }

  /**
   * 始终视为已聚焦，使跑马灯持续滚动
   */
  @Override public boolean isFocused() {
    return true;
  }

  /**
   * This override is empty, so the superclass's focus-change handling never runs for this view.
   */
  @Override protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
  }

  /**
   * 回调 - 焦点变化监听
   */
  public interface OnChildFocusListener {
    void onChildFocusChanged(boolean hasFocus);
  }
}
