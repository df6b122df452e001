package com.dalsaria.hqplayer.player;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.view.PlayerListener;

/**
 * Describe:播放控制器
 */
public interface PlayerController extends PlayerCore {

    /**
     * 重置播放器
     */
    void reset();

    /**
     * 获取播放器类型
     */
    HqPlayerType getType();

    /**
     * 获取播放状态
     */
    HqPlayerState getState();

    /**
     * 设置播放状态
     */
    void setState(HqPlayerState state);

    /**
     * 设置播放监听状态
     */
    void setPlayerListener(PlayerListener playerListener);

    /**
     * 继续播放
     */
    void onPlay();

}
