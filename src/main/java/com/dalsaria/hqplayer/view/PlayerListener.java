/*
 * Callbacks a view receives from a player when a PlayerController is bound, the HqPlayerState
 * changes, an error is raised or playback completes.
 */
package com.dalsaria.hqplayer.view;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.player.PlayerController;

public interface PlayerListener {


    /**
     * 播放器绑定监听
     */
    void onPlayerAttached(PlayerController playerController);

    /**
     * 播放状态变更
     */
    void onStateChanged(HqPlayerState hqPlayerState);

    /**
     * 播放错误
     */
    void onError(Throwable throwable);

    /**
     * 播放完成
     */
    void onCompleted();

}
