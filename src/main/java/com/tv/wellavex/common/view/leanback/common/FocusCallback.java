/*
 * Hook that LeanbackRelativeLayout calls to animate a focused view; there, immediate is true only
 * on its delayed retry.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

/**
 * 获得或失去焦点时的回调
 */

public abstract interface FocusCallback {
	 abstract void onFocusAnimate(View parent,View focusView,
								 boolean hasFocus, boolean immediate, float focusScale);

}
