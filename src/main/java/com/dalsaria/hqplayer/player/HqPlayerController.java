/*
 * Wraps one PlayerCore, chosen from the configured player types, and keeps the player state beside
 * it. Most calls pass straight to the core. start, stop, reset, release and onPlay also move the
 * state. setState tells the attached PlayerListener only when the state really changes. pause and
 * resume leave the state as it is, so the caller sets PAUSED itself, as BasePlayerView.pause does.
 */
package com.dalsaria.hqplayer.player;

import android.content.Context;
import android.view.Surface;

import com.dalsaria.hqplayer.HqPlayerConfig;
import com.dalsaria.hqplayer.callback.OnBufferingListener;
import com.dalsaria.hqplayer.callback.OnCompletionListener;
import com.dalsaria.hqplayer.callback.OnErrorListener;
import com.dalsaria.hqplayer.callback.OnPreparedListener;
import com.dalsaria.hqplayer.callback.OnRenderStartListener;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.player2.ExoMediaPlayer;
import com.dalsaria.hqplayer.player2.SystemMediaPlayer;
import com.dalsaria.hqplayer.view.PlayerListener;

import java.io.IOException;

/**
 * Describe:播放控制器的实现，按HqPlayerConfig选用的播放器类型包装一个PlayerCore，并维护播放状态。
 */
public class HqPlayerController implements PlayerController {

    private final HqPlayerType type;
    /**
     * Fixed for the controller's lifetime; switching player type means building a new controller,
     * which BasePlayerView does on every play.
     */
    private final PlayerCore core;
    /**
     * Starts at IDLE, so the first setState(IDLE) is silent and only later changes reach the
     * listener.
     */
    private HqPlayerState state = HqPlayerState.PLAYER_STATE_IDLE;
    private PlayerListener playerListener;

    public HqPlayerController(Context context) {
        HqPlayerType[] types = HqPlayerConfig.getInstance().getPlayerTypes();
        // A null or empty type list falls back to the system player. For example, {EXO_PLAYER,
        // SYSTEM_PLAYER} yields ExoMediaPlayer, while {IJK_PLAYER_SOFT} or {} yields
        // SystemMediaPlayer.
        HqPlayerType first = (types != null && types.length > 0) ? types[0] : HqPlayerType.SYSTEM_PLAYER;
        // IjkPlayer不在本库中，IJK类型用系统播放器播放
        if (first == HqPlayerType.EXO_PLAYER) {
            type = HqPlayerType.EXO_PLAYER;
            core = new ExoMediaPlayer(context);
        } else {
            // Everything but EXO_PLAYER lands here, so getType never reports an IJK type.
            type = HqPlayerType.SYSTEM_PLAYER;
            core = new SystemMediaPlayer();
        }
    }

    @Override
    public void reset() {
        core.stop();
        setState(HqPlayerState.PLAYER_STATE_IDLE);
    }

    @Override
    public HqPlayerType getType() {
        return type;
    }

    @Override
    public HqPlayerState getState() {
        return state;
    }

    @Override
    public void setState(HqPlayerState state) {
        // Repeating the current state is a no-op with no callback. Callers that must redraw an
        // unchanged state, such as refresh or the seeking refresh, call their hooks directly
        // instead.
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (playerListener != null) {
            playerListener.onStateChanged(state);
        }
    }

    @Override
    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
        // Attaching null just detaches the listener, so later state changes go unreported.
        if (playerListener != null) {
            playerListener.onPlayerAttached(this);
        }
    }

    @Override
    public void onPlay() {
        // Resumes the core and then marks it playing with controls hidden. BasePlayerView uses
        // this path to leave PAUSED.
        core.resume();
        setState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
    }

    @Override
    public void setSurface(Surface surface) {
        core.setSurface(surface);
    }

    @Override
    public void setOnBufferingListener(OnBufferingListener onBufferingListener) {
        core.setOnBufferingListener(onBufferingListener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        core.setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        core.setOnPreparedListener(onPreparedListener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        core.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnRenderStartListener(OnRenderStartListener onRenderStartListener) {
        core.setOnRenderStartListener(onRenderStartListener);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        core.setDataSource(path);
    }

    @Override
    public String getDataSource() {
        return core.getDataSource();
    }

    @Override
    public void start() {
        // The state is set before core.start, so any prepared callback raised during start lands
        // after PREPARING and is not overwritten by it.
        setState(HqPlayerState.PLAYER_STATE_PREPARING);
        core.start();
    }

    @Override
    public void pause() {
        core.pause();
    }

    @Override
    public void resume() {
        core.resume();
    }

    @Override
    public void stop() {
        core.stop();
        // Sets STOPPED after the core stops. reset uses the same core call but reports IDLE
        // instead.
        setState(HqPlayerState.PLAYER_STATE_STOPPED);
    }

    @Override
    public void prepareAsync() {
        core.prepareAsync();
    }

    @Override
    public void release() {
        core.release();
        // Reporting IDLE after release tells the listener one last time before BasePlayerView
        // detaches it.
        setState(HqPlayerState.PLAYER_STATE_IDLE);
    }

    @Override
    public boolean isPlaying() {
        return core.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return core.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return core.getVideoHeight();
    }

    @Override
    public long getCurrentPosition() {
        return core.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return core.getDuration();
    }

    @Override
    public void seekTo(long time) {
        core.seekTo(time);
    }
}
