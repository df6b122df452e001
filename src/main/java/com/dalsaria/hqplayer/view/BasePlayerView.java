/*
 * Builds a fresh HqPlayerController for each play, registers itself as every player callback and
 * as the render view's surface listener, and turns state changes into subclass hooks. Every state
 * change reaches onStateChanged, which restarts or stops the progress task before dispatchState
 * picks onPrepare, onPlay, onPause and the rest. The render view and its Surface outlive any one
 * controller: the surface is kept when it appears and handed to each new controller. Seeking and
 * the controls overlay are extra states on top of playing, restored through stateBeforeSeek or
 * timed out by hideControlsTask.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.HqPlayerConfig;
import com.dalsaria.hqplayer.callback.OnBufferingListener;
import com.dalsaria.hqplayer.callback.OnCompletionListener;
import com.dalsaria.hqplayer.callback.OnErrorListener;
import com.dalsaria.hqplayer.callback.OnPreparedListener;
import com.dalsaria.hqplayer.callback.OnRenderStartListener;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.player.HqPlayerController;
import com.dalsaria.hqplayer.player.PlayerController;
import com.dalsaria.hqplayer.player.PlayerCore;
import com.dalsaria.hqplayer.render.SurfaceListener;
import com.dalsaria.hqplayer.render.SurfaceVideoView;
import com.dalsaria.hqplayer.render.TextureVideoView;
import com.dalsaria.hqplayer.render.VideoView;

/**
 * Describe:播放View基类。持有渲染View和播放控制器，维护播放状态，
 * 状态变化时回调 onPrepare/onPlay/onPause/onStop/onComplete/onSeek/onError，
 * 播放中每秒回调一次进度。
 */
public abstract class BasePlayerView extends RelativeLayout implements PlayerListener, SurfaceListener,
        OnPreparedListener, OnCompletionListener, OnErrorListener, OnBufferingListener, OnRenderStartListener {

    /**
     * Delay in milliseconds between progress ticks while playing.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    private PlayerController playerController;
    private VideoView renderView;
    private Surface surface;
    private String url;
    private boolean fullScreen;
    /**
     * 拖动进度前的状态，拖动结束后恢复
     */
    private HqPlayerState stateBeforeSeek;
    /**
     * 准备完成后跳转到的位置（毫秒）
     */
    private long startPosition;

    /**
     * Milliseconds the controls stay shown after toggleControls before hideControlsTask hides
     * them.
     */
    private static final int CONTROLS_TIMEOUT = 5000;

    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            dismissControls();
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while the state is a playing state. Once playback leaves
            // PLAYING_SHOW or PLAYING_CLEAR, the chain ends on its own.
            if (playerController != null && isPlayingState(getPlayerState())) {
                long position = playerController.getCurrentPosition();
                onProgressUpdate((int) position);
                onPositionUpdate((int) position);
                // The same position reaches the millisecond hooks and, in whole seconds,
                // updateProgress. For example, 65400 ms gives onProgressUpdate(65400) and
                // updateProgress(65).
                updateProgress((int) (position / 1000));
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化View，子类覆写时先调用super
     */
    public void initViews() {
        initView();
    }

    /**
     * 初始化子View
     */
    public void initView() {
    }

    // ########################################################### 播放控制

    public void setPlayerController(PlayerController playerController) {
        this.playerController = playerController;
    }

    /**
     * 播放指定地址
     */
    public void play(String url) {
        this.url = url;
        // Tears down any previous controller first, so a second play never leaves two players or
        // two progress chains running.
        releasePlayer();
        setPlayerController(new HqPlayerController(getContext()));
        playerController.setOnPreparedListener(this);
        playerController.setOnCompletionListener(this);
        playerController.setOnErrorListener(this);
        playerController.setOnBufferingListener(this);
        playerController.setOnRenderStartListener(this);
        // Registered after the core callbacks and before the data source, so a setDataSource
        // failure can already report ERROR through this view.
        playerController.setPlayerListener(this);
        try {
            playerController.setDataSource(url);
        } catch (Exception e) {
            // Routes the failure through the PlayerListener error path, which sets ERROR and calls
            // the subclass onError(). start is then skipped.
            onError(e);
            return;
        }
        // The render view is created once and reused by later plays. Hard decoding picks the
        // SurfaceView-based view; otherwise the TextureView-based one is used.
        if (renderView == null) {
            renderView = HqPlayerConfig.getInstance().isOpenHard()
                    ? new SurfaceVideoView(getContext()) : new TextureVideoView(getContext());
            renderView.setSurfaceListener(this);
            renderView.attachTo(this);
        }
        // If the surface already appeared during an earlier play, the new controller gets it here;
        // otherwise onSurfaceAvailable passes it later.
        if (surface != null) {
            playerController.setSurface(surface);
        }
        playerController.start();
    }

    /**
     * 重新播放当前地址
     */
    public void play() {
        if (url != null) {
            play(url);
        }
    }

    public void startPlay(String url) {
        play(url);
    }

    public void playUrl(String url) {
        play(url);
    }

    public void resumePlay(String url) {
        play(url);
    }

    /**
     * 暂停在同一地址时继续播放，否则播放该地址
     */
    public void resume(String url) {
        // Resumes in place only when paused on the same address; any other state or address
        // restarts from scratch through play.
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED && url != null && url.equals(this.url)) {
            resume();
        } else {
            play(url);
        }
    }

    public void startPlayback() {
        play();
    }

    /**
     * 设置播放地址并开始播放（调用方先 stop/release 旧的播放：清晰度解码切换、电竞换房、ShoppingActivity 换台）
     */
    public void setUrl(String url) {
        play(url);
    }

    public void setStreamUrl(String url) {
        play(url);
    }

    public void setDataSource(String url) {
        play(url);
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * 暂停
     */
    public void pause() {
        if (playerController != null && isPlayingState(getPlayerState())) {
            playerController.pause();
            // The controller's pause does not change state, so PAUSED is set here. That also stops
            // the progress task through onStateChanged.
            playerController.setState(HqPlayerState.PLAYER_STATE_PAUSED);
        }
    }

    public void pausePlay() {
        pause();
    }

    public void pausePlayback() {
        pause();
    }

    /**
     * 暂停后继续播放
     */
    public void resume() {
        if (playerController != null && getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            // onPlay resumes the core and sets PLAYING_CLEAR, which restarts the progress task.
            playerController.onPlay();
        }
    }

    public void resumePlay() {
        resume();
    }

    public void resumePlayback() {
        resume();
    }

    /**
     * 停止
     */
    public void stop() {
        // Does nothing when no source was set, for example when no play has run yet.
        if (playerController != null && hasSource()) {
            playerController.stop();
        }
    }

    public void stopPlay() {
        stop();
    }

    public void stopPlayback() {
        stop();
    }

    /**
     * 释放播放器和渲染View
     */
    public void release() {
        releasePlayer();
        if (renderView != null) {
            renderView.release();
            renderView.detachFrom(this);
            renderView = null;
        }
        surface = null;
    }

    private void releasePlayer() {
        // Stops pending ticks and the controls timeout before the controller goes away, so neither
        // fires against a released player.
        removeCallbacks(progressTask);
        cancelHideMenu();
        if (playerController != null) {
            if (hasSource()) {
                // release reports IDLE to this view while it is still the listener. The listener
                // is detached only afterwards.
                playerController.release();
            }
            playerController.setPlayerListener(null);
            playerController = null;
        }
    }

    private boolean hasSource() {
        // Callers check playerController for null first; this helper assumes it is set.
        return playerController.getDataSource() != null;
    }

    /**
     * 跳转到指定位置（毫秒）
     */
    public void seekTo(long position) {
        if (playerController != null && hasSource()) {
            prepareSeek();
            playerController.seekTo(position);
        }
    }

    /**
     * 进入拖动状态，记下之前的状态
     */
    public void prepareSeek() {
        HqPlayerState state = getPlayerState();
        // A repeated seek while already seeking keeps the first saved state. For example,
        // PLAYING_SHOW, then two seeks, then resetSeek returns to PLAYING_SHOW.
        if (state != HqPlayerState.PLAYER_STATE_SEEKING_SHOW && playerController != null) {
            stateBeforeSeek = state;
            playerController.setState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW);
        }
    }

    /**
     * 拖动中再次刷新拖动状态
     */
    public void refreshSeekingState() {
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            // Calls onSeek directly, because setState would ignore an unchanged SEEKING_SHOW
            // state.
            onSeek();
        }
    }

    /**
     * 退出拖动状态，恢复拖动前的状态
     */
    public void resetSeek() {
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW && playerController != null) {
            // Falls back to PLAYING_CLEAR when no earlier state was recorded.
            playerController.setState(stateBeforeSeek != null ? stateBeforeSeek : HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
            stateBeforeSeek = null;
        }
    }

    public void startSeek() {
        prepareSeek();
    }

    public void continueSeek() {
        refreshSeekingState();
    }

    // ########################################################### 控制层

    /**
     * 播放中切换控制层：PLAYING_CLEAR(隐藏) 与 PLAYING_SHOW(显示)，显示后到时自动隐藏
     */
    public void toggleControls() {
        HqPlayerState state = getPlayerState();
        // Only the two playing states react, so playerController is known to be non-null in both
        // branches.
        if (state == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
            playerController.setState(HqPlayerState.PLAYER_STATE_PLAYING_SHOW);
            // Clears any pending hide before posting a new one, so at most one timeout is queued.
            cancelHideMenu();
            postDelayed(hideControlsTask, CONTROLS_TIMEOUT);
        } else if (state == HqPlayerState.PLAYER_STATE_PLAYING_SHOW) {
            dismissControls();
        }
    }

    /**
     * 隐藏控制层
     */
    public void dismissControls() {
        cancelHideMenu();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW) {
            playerController.setState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        }
    }

    /**
     * 取消控制层的自动隐藏
     */
    public void cancelHideMenu() {
        removeCallbacks(hideControlsTask);
    }

    // ########################################################### 状态

    public HqPlayerState getPlayerState() {
        // With no controller the view reports IDLE, which dispatchState maps to no hook.
        return playerController != null ? playerController.getState() : HqPlayerState.PLAYER_STATE_IDLE;
    }

    public long getCurrentPosition() {
        return playerController != null && hasSource() ? playerController.getCurrentPosition() : 0;
    }

    public long getPosition() {
        return getCurrentPosition();
    }

    public long getDuration() {
        return playerController != null && hasSource() ? playerController.getDuration() : 0;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        setFullScreenState(fullScreen);
    }

    /**
     * 切换全屏状态后按当前状态重新回调一次
     */
    public void setFullScreenState(boolean fullScreenState) {
        this.fullScreen = fullScreenState;
        // Fed straight to dispatchState rather than setState, so the current state's hook runs
        // again even though the state is unchanged.
        dispatchState(getPlayerState());
    }

    /**
     * 刷新当前状态的显示
     */
    public void refresh() {
        dispatchState(getPlayerState());
    }

    /**
     * 布局切换后按视频尺寸重新调整渲染View
     */
    public void refreshLayout() {
        if (renderView != null && playerController != null && hasSource()) {
            int width = playerController.getVideoWidth();
            int height = playerController.getVideoHeight();
            // Width and height stay 0 until the core knows the video size, so the render view is
            // resized only with real dimensions.
            if (width > 0 && height > 0) {
                renderView.setVideoSize(width, height);
            }
        }
    }

    private static boolean isPlayingState(HqPlayerState state) {
        return state == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR || state == HqPlayerState.PLAYER_STATE_PLAYING_SHOW;
    }

    private void dispatchState(HqPlayerState state) {
        switch (state) {
            // PREPARING and PREPARED both map to onPrepare. IDLE falls to default and calls no
            // hook.
            case PLAYER_STATE_PREPARING:
            case PLAYER_STATE_PREPARED:
                onPrepare();
                break;
            case PLAYER_STATE_PLAYING_SHOW:
            case PLAYER_STATE_PLAYING_CLEAR:
                onPlay();
                break;
            case PLAYER_STATE_PAUSED:
                onPause();
                break;
            case PLAYER_STATE_STOPPED:
                onStop();
                break;
            case PLAYER_STATE_COMPLETED:
                onComplete();
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                onSeek();
                break;
            case PLAYER_STATE_ERROR:
                onError();
                break;
            default:
                break;
        }
    }

    // ########################################################### PlayerListener

    @Override
    public void onPlayerAttached(PlayerController playerController) {
    }

    @Override
    public void onStateChanged(HqPlayerState hqPlayerState) {
        // Every change first cancels the tick chain; only playing states post a new one. Exactly
        // one chain therefore runs while playing, and none otherwise.
        removeCallbacks(progressTask);
        if (isPlayingState(hqPlayerState)) {
            post(progressTask);
        }
        onPlayerStateChanged(hqPlayerState);
    }

    @Override
    public void onError(Throwable throwable) {
        if (playerController != null) {
            playerController.setState(HqPlayerState.PLAYER_STATE_ERROR);
        }
    }

    @Override
    public void onCompleted() {
        if (playerController != null) {
            playerController.setState(HqPlayerState.PLAYER_STATE_COMPLETED);
        }
    }

    /**
     * 播放状态变化，子类覆写时先调用super
     */
    public void onPlayerStateChanged(HqPlayerState playerState) {
        dispatchState(playerState);
    }

    // ########################################################### 播放器回调

    @Override
    public void onPrepared(PlayerCore playerCore) {
        // A prepared callback arriving after release is ignored.
        if (playerController == null) {
            return;
        }
        // PREPARED and then PLAYING_CLEAR are set in turn, so subclasses see onPrepare followed by
        // onPlay, and the progress ticks start.
        playerController.setState(HqPlayerState.PLAYER_STATE_PREPARED);
        // The duration in milliseconds is narrowed to int for the hook methods.
        int duration = (int) playerCore.getDuration();
        updateMax(duration);
        onDurationChanged(duration);
        if (startPosition > 0) {
            // Seeks on the core directly, outside seekTo, so a start position does not enter the
            // SEEKING_SHOW state.
            playerCore.seekTo(startPosition);
            startPosition = 0;
        }
        playerController.setState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        refreshLayout();
    }

    @Override
    public void onCompletion(PlayerCore playerCore) {
        onCompleted();
    }

    @Override
    public void onBuffering(PlayerCore playerCore, int status) {
        // 拖动完成（缓冲结束）后恢复拖动前的状态
        if (status == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // BUFFERING_END is taken as the end of a seek and restores the state saved by
            // prepareSeek. At any other time, resetSeek does nothing.
            resetSeek();
        }
    }

    @Override
    public void onRenderStart() {
        refreshLayout();
    }

    // ########################################################### SurfaceListener

    @Override
    public void onSurfaceAvailable(Surface surface) {
        this.surface = surface;
        // Keeps the surface for later plays and passes it on at once if a player with a source is
        // already waiting for one.
        if (playerController != null && hasSource()) {
            playerController.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Clearing the field stops the next play from handing a gone surface to a new controller.
        this.surface = null;
        return true;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops progress ticks once the view leaves the window.
        removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }

    // ########################################################### 子类回调

    protected abstract void onPrepare();

    protected abstract void onPlay();

    protected abstract void onPause();

    protected abstract void onStop();

    protected abstract void onComplete();

    protected abstract void onSeek();

    protected abstract void onError();

    /**
     * 准备完成后的总时长（毫秒）
     */
    protected void updateMax(int newMax) {
    }

    protected void onDurationChanged(int duration) {
    }

    /**
     * 播放中每秒回调当前位置（毫秒）
     */
    protected void onProgressUpdate(int progress) {
    }

    protected void onPositionUpdate(int position) {
    }

    /**
     * 播放中每秒回调当前位置（秒）
     */
    protected void updateProgress(int second) {
    }

    /**
     * 用户拖动到新位置（毫秒）后跳转
     */
    public void onPositionChanged(long position) {
        seekTo(position);
    }

    /**
     * 播放模式变化
     */
    protected void onModeChanged(int type) {
    }
}
