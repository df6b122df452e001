/*
 * Fires on the Timer's background thread, so instead of touching the dialog it posts a
 * ToastDismissRunnable to the message view's UI queue; if the view was never created, nothing is
 * posted.
 */
package com.tv.wellavex.common.dialog;

import java.util.TimerTask;

/**
 * 定时关闭吐丝框，切换到界面线程执行
 */
class ToastDismissTask extends TimerTask {
    final ToastDialog dialog;

    ToastDismissTask(ToastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.messageView != null) {
            dialog.messageView.post(new ToastDismissRunnable(this));
        }
    }
}
