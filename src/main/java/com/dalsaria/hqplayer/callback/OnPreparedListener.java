/*
 * Callback a player uses to report that it is prepared for playback.
 */
package com.dalsaria.hqplayer.callback;

import com.dalsaria.hqplayer.player.PlayerCore;

/**
 * 视频播放器准备就绪监听接口
 */

public interface OnPreparedListener {
    void onPrepared(PlayerCore playerCore);
}
