/*
 * Adapts ExoPlayer to the PlayerCore interface. setDataSource only records the address; start
 * builds a media source from it and prepares the player. ExoPlayer's state, error, size and
 * first-frame events are turned into the library's own listener callbacks. The wrapped player is
 * built in the constructor, rebuilt by prepareAsync and dropped by release; while it is null,
 * pause, resume, stop, seek and surface calls are skipped and the getters return 0 or false.
 * Buffering is reported with the system MediaPlayer's info codes, so callers get the same status
 * values from both implementations.
 */
package com.dalsaria.hqplayer.player2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.dalsaria.hqplayer.HqPlayerConfig;
import com.dalsaria.hqplayer.callback.OnBufferingListener;
import com.dalsaria.hqplayer.callback.OnCompletionListener;
import com.dalsaria.hqplayer.callback.OnErrorListener;
import com.dalsaria.hqplayer.callback.OnPreparedListener;
import com.dalsaria.hqplayer.callback.OnRenderStartListener;
import com.dalsaria.hqplayer.player.PlayerCore;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

/**
 * 视频播放器的一个实现，对接ExoPlayer
 */

public final class ExoMediaPlayer implements Player.EventListener, PlayerCore, VideoListener {

    private final Context appContext;

    private SimpleExoPlayer exoPlayer;

    /**
     * Address stored by setDataSource and read only when start builds the media source, so it must
     * be set before start.
     */
    private String url;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingListener bufferingListener;
    private OnErrorListener errorListener;
    private OnRenderStartListener renderStartListener;

    /**
     * True only between a buffering start that was sent to a listener and its matching end, so a
     * ready state that did not follow a reported start sends no end event.
     */
    private boolean buffering;
    /**
     * Last size received in onVideoSizeChanged. It stays 0 until the first size event and is not
     * cleared by release or prepareAsync.
     */
    private int videoWidth;
    private int videoHeight;

    public ExoMediaPlayer(Context appContext) {
        this.appContext = appContext.getApplicationContext();
        exoPlayer = new SimpleExoPlayer.Builder(appContext).setTrackSelector(new DefaultTrackSelector()).build();
        // The player is registered both as an event listener and as a video listener, and each
        // cast picks which of the two roles that call registers.
        exoPlayer.addListener((Player.EventListener) this);
        exoPlayer.addVideoListener((VideoListener) this);
    }

    /**
     * 获取播放的地址
     *
     * @return 播放的地址
     */
    @Override
    public String getDataSource() {
        return this.url;
    }

    /**
     * 设置视频播放的地址
     *
     * @param url 播放的地址
     */
    @Override
    public void setDataSource(String url) {
        this.url = url;
    }

    /**
     * 其初始化 Data source 完成之后，开始播放视频
     */
    @Override
    public void start() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        String userAgent = Util.getUserAgent(appContext, "ExoPlayerDemo");
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(appContext, bandwidthMeter, httpDataSourceFactory);
        // Uri.parse needs the address stored earlier, so start depends on setDataSource having
        // been called first.
        Uri uri = Uri.parse(url);
        // The type is inferred from the URI: a path ending in .m3u8 gives HLS and a plain .mp4
        // path gives TYPE_OTHER, which is played progressively. DASH, SmoothStreaming and any
        // other type throw IllegalStateException.
        int type = Util.inferContentType(uri);
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_DASH:
                throw new IllegalStateException("Unsupported type: " + type);
            case C.TYPE_SS:
                throw new IllegalStateException("Unsupported type: " + type);
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_OTHER: // 其他类型
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }

        // A loop count of 3 wraps the source so that it plays three times in a row. A count of 1
        // or less leaves it playing once.
        int maxLoops = HqPlayerConfig.getInstance().getLoopCount();
        if (maxLoops > 1) {
            mediaSource = new LoopingMediaSource(mediaSource, maxLoops);
        }
        // After release the player is null, so prepare and play are skipped here; prepareAsync
        // must rebuild the player before start can play anything.
        if (exoPlayer != null) {
            exoPlayer.prepare(mediaSource);
            exoPlayer.setPlayWhenReady(true);
        }
        // The prepared callback fires right after prepare is requested, not when ExoPlayer later
        // reaches its ready state.
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    /**
     * 设置为暂停播放
     */
    @Override
    public void pause() {
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
    }

    /**
     * 设置为就绪后继续播放
     */
    @Override
    public void resume() {
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(true);
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        if (exoPlayer != null)
            exoPlayer.stop();
    }

    /**
     * 拖动视频到指定位置进行播放
     *
     * @param msec 指定的位置，单位毫秒
     */
    @Override
    public void seekTo(long msec) {
        if (exoPlayer != null)
            exoPlayer.seekTo(msec);

    }

    /**
     * 释放当前的播放器并重新创建一个
     */
    @Override
    public void prepareAsync() {
        // Releases the current player and builds a fresh one with listeners registered again. The
        // stored url and the listener fields are kept, so start can follow directly.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer.removeListener(this);
        }
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        exoPlayer = new SimpleExoPlayer.Builder(appContext).setTrackSelector(trackSelector).build();
        exoPlayer.addListener((Player.EventListener) this);
        exoPlayer.addVideoListener((VideoListener) this);
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        // The surface is cleared and the listener removed before release. Afterwards the field is
        // null and only prepareAsync brings back a usable player.
        if (exoPlayer != null) {
            exoPlayer.clearVideoSurface();
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * 设置展示视频的窗口
     *
     * @param surface 视频展示的容器
     */
    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer != null) {
            // Any previous surface is detached before the new one is attached.
            exoPlayer.clearVideoSurface();
            exoPlayer.setVideoSurface(surface);
        }
    }

    /**
     * 取到当前播放的状态
     *
     * @return 是否处于播放状态
     */
    @Override
    public boolean isPlaying() {
        if (exoPlayer == null)
            return false;
        int state = exoPlayer.getPlaybackState();
        // Playing means the player is set to play when ready and is buffering or ready. The idle
        // and ended states count as not playing, even if play-when-ready is still set.
        switch (state) {
            case Player.STATE_BUFFERING: // 缓冲中
            case Player.STATE_READY: // 就绪
                return exoPlayer.getPlayWhenReady();
            default:
                return false;
        }
    }

    /**
     * 获取视频的宽度
     *
     * @return 视频的宽度
     */
    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * 获取视频的高度
     *
     * @return 视频的高度
     */
    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * 获取当前播放的位置
     *
     * @return 当前播放的位置
     */
    @Override
    public long getCurrentPosition() {
        if (exoPlayer != null)
            return exoPlayer.getCurrentPosition();
        else
            return 0;
    }

    /**
     * 获取当前视频文件的时长
     *
     * @return 当前视频文件的时长，单位毫秒
     */
    @Override
    public long getDuration() {
        // ExoPlayer returns C.TIME_UNSET while the duration is still unknown, so callers can
        // receive that value instead of a length.
        if (exoPlayer != null)
            return exoPlayer.getDuration();
        else
            return 0;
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

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering sends a buffering-start status, ready after a reported start sends
        // buffering-end, and ended reports completion; idle changes nothing.
        switch (playbackState) {
            case Player.STATE_BUFFERING: // 缓冲中
                if (bufferingListener != null) {
                    bufferingListener.onBuffering(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
                    // The flag is set only after a listener received the start, so an end is never
                    // sent without a start before it.
                    buffering = true;
                }
                break;
            case Player.STATE_READY: // 就绪
                if (buffering) {
                    if (bufferingListener != null) {
                        bufferingListener.onBuffering(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
                        buffering = false;
                    }
                }

                break;
            case Player.STATE_ENDED: // 播放结束
                // With a looping source, ExoPlayer ends only after the last repetition, so
                // completion is reported once for the whole run.
                if (completionListener != null)
                    completionListener.onCompletion(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The ExoPlaybackException is passed on unchanged as the Throwable.
        if (errorListener != null)
            errorListener.onError(error);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Only width and height are kept; the rotation and the pixel aspect ratio are dropped.
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void onRenderedFirstFrame() {
        // ExoPlayer calls this once a first frame has been rendered to the surface.
        if (renderStartListener != null)
            renderStartListener.onRenderStart();
    }
}
