/*
 * Callback that receives a playback failure from a player as a Throwable.
 */
package com.dalsaria.hqplayer.callback;

public interface OnErrorListener {
    void onError(Throwable e);
}
