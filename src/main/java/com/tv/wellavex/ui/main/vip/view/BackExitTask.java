/*
 * Timer task that, when it fires, posts an exit hint toast through the owner view, because a Timer
 * runs its tasks on its own background thread.
 */
package com.tv.wellavex.ui.main.vip.view;

import com.tv.wellavex.utils.ToastUtils;

import java.util.TimerTask;

class BackExitTask extends TimerTask {

    final MainPushPictureView owner;

    BackExitTask(MainPushPictureView owner) {
        this.owner = owner;
    }

    private static void showExitHint() {
        ToastUtils.showDialogOrToast("再按一次返回键关闭窗口");
    }

    @Override
    public void run() {
        owner.post(BackExitTask::showExitHint);
    }
}
