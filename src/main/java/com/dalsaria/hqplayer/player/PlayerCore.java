/*
 * Declares the operations a player engine must provide: binding an output Surface; registering
 * callbacks for buffering, errors, preparation, completion and first render; setting and reading a
 * source path; start, pause, resume, stop, asynchronous prepare and release; and queries for
 * playing state, video size, position and duration, plus seeking. PlayerController extends this
 * interface with reset, type, state and listener methods. Only setDataSource declares a checked
 * exception, IOException, so callers of that method alone must handle it.
 */
package com.dalsaria.hqplayer.player;

import android.view.Surface;

import com.dalsaria.hqplayer.callback.OnBufferingListener;
import com.dalsaria.hqplayer.callback.OnCompletionListener;
import com.dalsaria.hqplayer.callback.OnErrorListener;
import com.dalsaria.hqplayer.callback.OnPreparedListener;
import com.dalsaria.hqplayer.callback.OnRenderStartListener;

import java.io.IOException;

/**
 * Position, duration and the seekTo argument are long values, while video width and height are
 * int.
 */
public interface PlayerCore {
    /** ########################################################### **/
    /** about initialization **/

    /**
     * 初始化播放SURFACE
     */
    void setSurface(Surface surface);
    /** ########################################################### **/
    /** about monitoring callback **/

    /**
     * 监听缓冲
     */
    void setOnBufferingListener(OnBufferingListener onBufferingListener);

    /**
     * 监听错误
     */
    void setOnErrorListener(OnErrorListener onErrorListener);

    /**
     * 监听准备完成
     */
    void setOnPreparedListener(OnPreparedListener onPreparedListener);

    /**
     * 监听播放完成
     */
    void setOnCompletionListener(OnCompletionListener onCompletionListener);

    /** ########################################################### **/

    /**
     * 监听开始渲染
     */
    void setOnRenderStartListener(OnRenderStartListener onRenderStartListener);

    /**
     * 设置播放资源
     */
    void setDataSource(String path) throws IOException;
    /** ########################################################### **/
    /** about getting data **/

    /**
     * 获取当前资源路径
     */
    String getDataSource();

    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 继续播放
     */
    void resume();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 异步准备
     */
    void prepareAsync();

    /**
     * 释放资源
     */
    void release();

    /** ########################################################### **/

    /**
     * 是否正在播放
     */
    boolean isPlaying();

    /**
     * 获取视频宽度
     */
    int getVideoWidth();

    /**
     * 获取视频高度
     */
    int getVideoHeight();

    /**
     * 获取当前进度
     */
    long getCurrentPosition();

    /**
     * 获取视频时长
     */
    long getDuration();

    /**
     * 跳转到指定进度
     */
    void seekTo(long time);

}
