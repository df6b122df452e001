package com.tv.wellavex.common.dialog.download.withvideo.event;

import java.io.Serializable;

/**
 * MainActivity 的onPause  和  onResume 事件.
 */
public class MainActivityPauseOrResumeEvent implements Serializable {

    private boolean isResume;

    /**
     * Value is fixed at construction: true when posted from onResume, false from onPause.
     */
    public MainActivityPauseOrResumeEvent(boolean isResume) {
        this.isResume = isResume;
    }

    /**
     * @return onPause  返回false    onResume  返回true
     */
    public boolean isResume() {
        return isResume;
    }
}
