/*
 * Click handler that passes the dialog's data to its confirm listener and does nothing when there
 * is no listener. PushDialog.setListener installs it.
 */
package com.dalsaria.msg.push.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

  final PushDialog dialog;

  ConfirmClickListener(PushDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.listener != null) {
      dialog.listener.accept(dialog.data);
    }
  }
}
