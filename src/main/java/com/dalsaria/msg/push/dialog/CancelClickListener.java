/*
 * Click handler that cancels the PushDialog it holds. PushDialog attaches it to the close button.
 */
package com.dalsaria.msg.push.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

  final PushDialog dialog;

  CancelClickListener(PushDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
