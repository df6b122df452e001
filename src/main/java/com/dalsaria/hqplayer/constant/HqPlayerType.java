package com.dalsaria.hqplayer.constant;

/**
 * Describe:播放器类型
 */
public enum HqPlayerType {
    /**
     * 系统MediaPlayer
     */
    SYSTEM_PLAYER,
    /**
     * ExoPlayer
     */
    EXO_PLAYER,
    /**
     * IjkPlayer硬解
     */
    IJK_PLAYER_HARD,
    /**
     * IjkPlayer软解
     */
    IJK_PLAYER_SOFT
}
