/*
 * Callback that signals that the first video frame has been rendered.
 */
package com.dalsaria.hqplayer.callback;

public interface OnRenderStartListener {
    void onRenderStart();
}
