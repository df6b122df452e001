/*
 * Shows the live room's video on top of AbstractPlayerView and turns player state changes into
 * PlayerStateListener calls and into showing or hiding two loading indicators.
 * onPlayerStateChanged lets the superclass act first, then logs and forwards the states it
 * handles; the listener may be null. The preparing animation starts with startPreparingAnimation
 * and is hidden by hideLoadingView, while the text loading view appears on seeks only after the
 * first PREPARED state.
 */
package com.tv.wellavex.ui.main.e_sports.room.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.xlog.XLog;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.dialog.loading.VideoPreparingLoading;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.AbstractPlayerView;

/**
 * Player View,直播间画面
 */
public class RoomVideoView extends AbstractPlayerView {

    private static final String TAG = "RoomVideoView";

    private VideoPreparingLoading preparingLoading;
    private LoadingView loadingDialog;
    /**
     * Becomes true on the first PREPARED state and is never cleared here, so seeks show the
     * loading view while the first load does not.
     */
    private boolean playerPrepared;
    private PlayerStateListener listener;

    public RoomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        super.initViews();

        preparingLoading = findViewById(R.id.view_preparing_loading);

        loadingDialog = new LoadingView(getContext());
        loadingDialog.setText("加载中...");
        loadingDialog.setImageLayout(100, 100, 480);
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        switch (state) {
            case PLAYER_STATE_SEEKING_SHOW:
                XLog.info(TAG, "onPlayerStatusChanged: PLAYER_STATE_SEEK_SHOW");
                if (null != listener) {
                    listener.onSeeking();
                }
                break;
            // Both playing states count as playback and call onPlaying.
            case PLAYER_STATE_PLAYING_SHOW://开始播放
            case PLAYER_STATE_PLAYING_CLEAR:
                XLog.info(TAG, "onPlayerStatusChanged: PLAYER_STATE_PLAYING_SHOW");
                if (null != listener) {
                    listener.onPlaying();
                }
                break;
            case PLAYER_STATE_ERROR://播放出错
                if (null != listener) {
                    listener.onError();
                }
                break;
            case PLAYER_STATE_COMPLETED://播放完毕
                XLog.info(TAG, "onPlayerStatusChanged :PLAYER_STATE_COMPLETION直播结束");
                if (null != listener) {
                    listener.onCompletion();
                }
                break;
            case PLAYER_STATE_PREPARING://播放准备
                XLog.info(TAG, "onPlayerStatusChanged: PLAYER_STATE_PREPARING");
                break;
            case PLAYER_STATE_PREPARED://播放准备完毕
                XLog.info(TAG, "onPlayerStatusChanged: PLAYER_STATE_PREPARED");
                // Only this state sets playerPrepared, before the listener hears of it.
                playerPrepared = true;
                if (null != listener) {
                    listener.onPrepared();
                }
                break;
            case PLAYER_STATE_STOPPED://播放停止
                XLog.info(TAG, "onPlayerStatusChanged: PLAYER_STATE_STOPPED");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getNormalLayoutId() {
        return R.layout.view_live_full_screen;
    }

    @Override
    protected int getFullScreenLayoutId() {
        return 0;
    }

    @Override
    protected void playNormal() {
        hideLoadingView();
    }

    @Override
    protected void pauseNormal() {
        hideLoadingView();
    }

    @Override
    protected void stopNormal() {

    }

    @Override
    protected void onDurationChanged(int duration) {

    }

    @Override
    protected void prepareFullScreen() {
        hideLoadingView();
    }

    @Override
    protected void completeNormal() {
        hideLoadingView();
    }

    @Override
    protected void seekNormal() {
        // A seek asks for the loading view, which showLoadingView skips until the player has
        // prepared once.
        showLoadingView();
    }

    @Override
    protected void errorNormal() {
    }

    public void hideLoadingView() {
        // Hides both indicators, whichever is showing; playNormal, pauseNormal, prepareFullScreen
        // and completeNormal all call this.
        loadingDialog.hideFrom(this);
        preparingLoading.hide();
    }

    public void showLoadingView() {
        if (playerPrepared) {//最初加载时，不显示
            // The preparing animation is hidden first so only one indicator shows.
            preparingLoading.hide();
            loadingDialog.showIn(this);
        }
    }

    public void startPreparingAnimation() {
        preparingLoading.show();
    }

    public interface PlayerStateListener {

        void onPrepared();

        void onSeeking();

        void onPlaying();

        void onError();

        void onCompletion();
    }

    public void setListener(PlayerStateListener listener) {
        this.listener = listener;
    }
}
