/*
 * Holds global player settings in an eagerly created singleton with plain mutable fields. By
 * default the player type list holds only the system player, hardware decoding is off and the loop
 * count is one. isMaskRequired returns the hardware decoding flag as it stands.
 */
package com.dalsaria.hqplayer;

import com.dalsaria.hqplayer.constant.HqPlayerType;

/**
 * Describe:播放器全局配置
 */
public class HqPlayerConfig {

    private static final HqPlayerConfig INSTANCE = new HqPlayerConfig();

    /**
     * 按顺序选用的播放器类型，取第一个
     */
    private HqPlayerType[] playerTypes = new HqPlayerType[]{HqPlayerType.SYSTEM_PLAYER};

    /**
     * 是否开启硬解（SurfaceView渲染）
     */
    private boolean openHard;

    /**
     * 软解选项
     */
    private int softDecodeOption;

    /**
     * 循环次数，大于1时循环播放
     */
    private int loopCount = 1;

    private HqPlayerConfig() {
    }

    public static HqPlayerConfig getInstance() {
        return INSTANCE;
    }

    public void setPlayerTypes(HqPlayerType[] playerTypes) {
        // The array is stored as given, not copied, so later edits by the caller change this
        // config.
        this.playerTypes = playerTypes;
    }

    public HqPlayerType[] getPlayerTypes() {
        return playerTypes;
    }

    public void setOpenHard(boolean openHard) {
        this.openHard = openHard;
    }

    public boolean isOpenHard() {
        return openHard;
    }

    public void setSoftDecodeOption(int softDecodeOption) {
        this.softDecodeOption = softDecodeOption;
    }

    public int getLoopCount() {
        return loopCount;
    }

    /**
     * 硬解时视频画在SurfaceView上，会穿透到弹窗之外，需要遮罩裁剪
     */
    public boolean isMaskRequired() {
        return openHard;
    }
}
