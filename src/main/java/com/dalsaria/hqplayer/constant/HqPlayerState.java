package com.dalsaria.hqplayer.constant;

/**
 * Describe:播放器状态
 */
public enum HqPlayerState {
    /**
     * 空闲，未设置播放资源
     */
    PLAYER_STATE_IDLE,
    /**
     * 准备中
     */
    PLAYER_STATE_PREPARING,
    /**
     * 准备完成
     */
    PLAYER_STATE_PREPARED,
    /**
     * 播放中，显示控制层
     */
    PLAYER_STATE_PLAYING_SHOW,
    /**
     * 播放中，隐藏控制层
     */
    PLAYER_STATE_PLAYING_CLEAR,
    /**
     * 暂停
     */
    PLAYER_STATE_PAUSED,
    /**
     * 拖动进度中，显示控制层
     */
    PLAYER_STATE_SEEKING_SHOW,
    /**
     * 播放完成
     */
    PLAYER_STATE_COMPLETED,
    /**
     * 停止
     */
    PLAYER_STATE_STOPPED,
    /**
     * 播放错误
     */
    PLAYER_STATE_ERROR
}
