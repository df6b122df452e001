/*
 * Key-handling layout that draws a border while focused. initListeners builds a full-size
 * focusView with a default stroke background, and onFocusChange attaches it on focus gain and
 * detaches it on loss before calling focusCallback. updateFocusColor replaces the border's
 * drawable with a double stroke in one of two colors.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class KSFocusBaseView extends BaseKeyLayout {
  protected View focusView;

  public KSFocusBaseView(Context context) {
    super(context);
    initListeners();
  }

  public KSFocusBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initListeners();
  }

  public KSFocusBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initListeners();
  }

  private void initListeners() {
    focusView = new View(getContext());
    ScreenAdapter.setScaledSize(focusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ImageBackgroundUtils.setBackground(focusView, DrawableUtils.createDefaultRectStrokeLayer(getContext()));
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // With no focusCallback set, focus changes neither show nor hide the border.
    if (focusCallback != null) {
      if (hasFocus) {
        setFocusViewVisible(true);
        focusCallback.onFocusGained();
      } else {
        setFocusViewVisible(false);
        focusCallback.onFocusLost();
      }
    }
  }

  /**
   * 更新边框颜色
   */
  public void updateFocusColor(boolean isVodPlayerFocus) {
    if (focusView != null) {
      // true selects color_02eeff, false selects white.
      int colorRes = AppResUtils.getColorRes(isVodPlayerFocus ? R.color.color_02eeff : R.color.white);
      ImageBackgroundUtils.setBackground(focusView, DrawableUtils.createDoubleStroke(getContext(), colorRes));
    }
  }

  /**
   * 设置边框是否可显示
   *
   * @param show 是否显示
   */
  public void setFocusViewVisible(boolean show) {
    if (show) {
      // The parent checks make repeated show or hide calls no-ops, since adding a view that
      // already has a parent would throw.
      if (focusView.getParent() == null) {
        // Added last, so it draws above the existing children.
        this.addView(focusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
    } else {
      if (focusView.getParent() != null) {
        this.removeView(focusView);
      }
    }
  }
}
