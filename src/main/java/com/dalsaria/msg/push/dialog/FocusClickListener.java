/*
 * Click handler that does the same as ConfirmClickListener. PushDialog installs it during layout,
 * and setListener may later replace it.
 */
package com.dalsaria.msg.push.dialog;

import android.view.View;

class FocusClickListener implements View.OnClickListener {

  final PushDialog dialog;
  FocusClickListener(PushDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.listener != null) {
      dialog.listener.accept(dialog.data);
    }
  }
}
