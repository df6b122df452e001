/*
 * One-shot Runnable: its first run asks the scroll view reached through addChildRunnable to lay
 * out and redraw its content layout, then marks that scroll view initialized so later runs do
 * nothing.
 */
package com.tv.wellavex.common.view;

class RequestLayoutTask implements Runnable {
    final AddChildRunnable addChildRunnable;

    RequestLayoutTask(AddChildRunnable addChildRunnable) {
        this.addChildRunnable = addChildRunnable;
    }

    @Override
    public void run() {
        if (!this.addChildRunnable.scrollView.initialized) {
            this.addChildRunnable.scrollView.contentLayout.requestLayout();
            this.addChildRunnable.scrollView.contentLayout.invalidate();
            this.addChildRunnable.scrollView.initialized = true;
        }
    }
}
