package com.tv.wellavex.common.view;

class RequestLayoutTask implements Runnable {
    final AddChildRunnable addChildRunnable;

    RequestLayoutTask(AddChildRunnable addChildRunnable) {
        this.addChildRunnable = addChildRunnable;
    }

    @Override
    public void run() {
        // The flag makes repeat runs do nothing; layout and redraw are requested only while
        // layoutRequested is false.
        if (!this.addChildRunnable.owner.layoutRequested) {
            this.addChildRunnable.owner.view.requestLayout();
            this.addChildRunnable.owner.view.invalidate();
            this.addChildRunnable.owner.layoutRequested = true;
        }
    }
}
