/*
 * Callback a player uses to report that playback of its media has finished.
 */
package com.dalsaria.hqplayer.callback;

import com.dalsaria.hqplayer.player.PlayerCore;

/**
 * 视频播放器播放完成的回调接口
 */

public interface OnCompletionListener {
    void onCompletion(PlayerCore playerCore);
}
