/*
 * Three no-argument hooks for retrying, resetting and releasing.
 */
package com.tv.wellavex.ui.shortvideo.series;

public interface SeriesActionListener {
    void onRetry();
    void onReset();
    void onRelease();
}
