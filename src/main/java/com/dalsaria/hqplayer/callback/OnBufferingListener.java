/*
 * Callback a player uses to report buffering start and end as status codes.
 */
package com.dalsaria.hqplayer.callback;

import com.dalsaria.hqplayer.player.PlayerCore;

/**
 * 视频播放器缓冲的回调方法
 */

public interface OnBufferingListener {
    void onBuffering(PlayerCore playerCore, int status);
}
