/*
 * Adapts Android's MediaPlayer to the PlayerCore interface. setDataSource creates the MediaPlayer,
 * and the other methods use it without a null check, so setDataSource must come before every other
 * call. start only begins asynchronous preparation; onPrepared then notifies the listener and
 * starts playback. The MediaPlayer callbacks registered in initPlayer are turned into the
 * library's listener calls, and a seek is reported as a buffering period that lasts until the seek
 * completes.
 */
package com.dalsaria.hqplayer.player2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.dalsaria.hqplayer.HqPlayerConfig;
import com.dalsaria.hqplayer.callback.OnBufferingListener;
import com.dalsaria.hqplayer.callback.OnCompletionListener;
import com.dalsaria.hqplayer.callback.OnErrorListener;
import com.dalsaria.hqplayer.callback.OnPreparedListener;
import com.dalsaria.hqplayer.callback.OnRenderStartListener;
import com.dalsaria.hqplayer.player.PlayerCore;

import java.io.IOException;

/**
 * 视频播放器的一个实现，对接系统MediaPlayer
 */

public class SystemMediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener
        , MediaPlayer.OnSeekCompleteListener, PlayerCore {

    private MediaPlayer mediaPlayer;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingListener bufferingListener;
    private OnRenderStartListener renderStartListener;
    private OnErrorListener errorListener;

    private String url;


    /**
     * Builds a fresh MediaPlayer with this object as its error, completion, prepared, seek and
     * info listener. Any loop count above 1 turns on endless looping, and the count itself is not
     * used here.
     */
    @SuppressWarnings("deprecation")
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        if (HqPlayerConfig.getInstance().getLoopCount() > 1) {
            mediaPlayer.setLooping(true);
        }
    }

    /**
     * 获取播放的地址
     *
     * @return 播放的地址
     */
    @Override
    public String getDataSource() {
        return url;
    }

    /**
     * 设置视频播放的地址
     *
     * @param url 播放的地址
     * @throws IOException
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setDataSource(String url) throws IOException {
        this.url = url;
        // Any previous player is released and replaced, so each new address gets a new
        // MediaPlayer. An IOException from MediaPlayer.setDataSource passes on to the caller.
        if (mediaPlayer != null)
            mediaPlayer.release();
        initPlayer();
        mediaPlayer.setDataSource(url);
    }

    /**
     * 其初始化 Data source 完成之后，开始播放视频
     */
    @SuppressWarnings("deprecation")
    @Override
    public void start() {
        // Only starts preparing; playback begins later, in onPrepared.
        mediaPlayer.prepareAsync();
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * 继续播放
     */
    @Override
    public void resume() {
        mediaPlayer.start();
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    /**
     * 拖动视频到指定位置进行播放
     *
     * @param msec 指定的位置，单位毫秒
     */
    @SuppressWarnings("deprecation")
    @Override
    public void seekTo(long msec) {
        // MediaPlayer takes an int position, so the milliseconds are narrowed with a cast.
        mediaPlayer.seekTo((int) msec);
        // The buffering start is sent at once and the end comes from onSeekComplete, so the
        // listener sees a seek as one buffering period.
        if (bufferingListener != null)
            bufferingListener.onBuffering(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
    }

    @Override
    public void prepareAsync() {

    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        // The reference is kept after release, and only setDataSource creates a working player
        // again.
        mediaPlayer.release();
    }

    /**
     * 设置展示视频的窗口
     *
     * @param surface 视频展示的容器
     */
    @Override
    public void setSurface(Surface surface) {
        // An invalid surface is ignored, and the previous one stays attached.
        if (surface.isValid())
            mediaPlayer.setSurface(surface);
    }

    /**
     * 取到当前播放的状态
     *
     * @return 是否处于播放状态
     */
    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * 获取视频的宽度
     *
     * @return 视频的宽度
     */
    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    /**
     * 获取视频的高度
     *
     * @return 视频的高度
     */
    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    /**
     * 获取当前播放的位置
     *
     * @return 当前播放的位置
     */
    @SuppressWarnings("deprecation")
    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * 获取当前视频文件的时长
     *
     * @return 当前视频文件的时长，单位毫秒
     */
    @SuppressWarnings("deprecation")
    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * 设置视频准备就绪的监听
     *
     * @param listener 视频准备就绪的监听
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /**
     * 设置视频播放完成的监听
     *
     * @param listener 视频播放完成的监听
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    /**
     * 设置视频Buffer的监听
     *
     * @param listener 设置视频Buffer的监听
     */
    @Override
    public void setOnBufferingListener(OnBufferingListener listener) {
        this.bufferingListener = listener;

    }

    /**
     * 设置视频错误监听
     *
     * @param listener 视频错误监听
     */
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnRenderStartListener(OnRenderStartListener listener) {
        this.renderStartListener = listener;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The what and extra codes are not passed on; the listener gets a generic Throwable
        // instead.
        if (errorListener != null)
            errorListener.onError(new Throwable("media player exception!"));
        // Returning false makes MediaPlayer also call onCompletion, so an error is followed by a
        // completion callback.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (completionListener != null)
            completionListener.onCompletion(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onPrepared(MediaPlayer mp) {
        // The listener is told first and playback starts only after it returns.
        if (preparedListener != null)
            preparedListener.onPrepared(this);
        mediaPlayer.start();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (bufferingListener != null)
            bufferingListener.onBuffering(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only the first-rendered-frame info is forwarded. MediaPlayer's own buffering info codes
        // never reach the buffering listener.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (renderStartListener != null)
                renderStartListener.onRenderStart();
        }
        // Returns true for every info event, which marks all of them as handled.
        return true;
    }
}
