/*
 * Runs on the UI thread once posted, closing the dialog of its task through dismissToast.
 */
package com.tv.wellavex.common.dialog;

/**
 * 在界面线程关闭吐丝框
 */
class ToastDismissRunnable implements Runnable {
    final ToastDismissTask task;

    ToastDismissRunnable(ToastDismissTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dialog.dismissToast();
    }
}
