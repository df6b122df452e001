/*
 * Highlights the dialog's focus view while it holds focus, with a focused background and orange
 * message text. When focus leaves, the background is cleared and the text turns white.
 */
package com.dalsaria.msg.push.dialog;

import android.graphics.Color;
import android.view.View;

import com.dalsaria.msg.push.R;

class FocusListener implements View.OnFocusChangeListener {

  final PushDialog dialog;

  FocusListener(PushDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      view.setBackgroundResource(R.drawable.text_focused);
      dialog.messageView.setTextColor(Color.parseColor("#FF9C00"));
    } else {
      // Null removes the background entirely.
      view.setBackgroundDrawable(null);
      dialog.messageView.setTextColor(Color.WHITE);
    }
  }
}
