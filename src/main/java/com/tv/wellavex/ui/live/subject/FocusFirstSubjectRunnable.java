/*
 * Posted after the tab row is built, it makes that row focusable and moves focus to its first tab.
 */
package com.tv.wellavex.ui.live.subject;

class FocusFirstSubjectRunnable implements Runnable {

    final LiveSubjectVideoActivity activity;


    FocusFirstSubjectRunnable(LiveSubjectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.channelScrollView.setFocusable(true);
        activity.subjectViews.get(0).requestFocus();
    }
}
