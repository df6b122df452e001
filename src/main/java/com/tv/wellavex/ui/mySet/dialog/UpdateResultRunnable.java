/*
 * Finishes an update check for AboutDialog: it shows a toast only when no update was found, then
 * cancels the dialog whatever the result, reaching it through the listener's getDialog.
 */
package com.tv.wellavex.ui.mySet.dialog;

import com.tv.wellavex.utils.ToastUtils;

class UpdateResultRunnable implements Runnable {
    private final AboutDialog.UpdateListener listener;
    private final boolean hasUpdate;

    UpdateResultRunnable(AboutDialog.UpdateListener listener, boolean hasUpdate) {
        this.listener = listener;
        this.hasUpdate = hasUpdate;
    }

    @Override
    public void run() {
        if (!hasUpdate) {
            ToastUtils.showToastIfAllowed("您使用的是最新版本");
        }
        listener.getDialog().cancel();
    }
}
