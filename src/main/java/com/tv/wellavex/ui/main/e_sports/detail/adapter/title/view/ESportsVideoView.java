/*
 * Specializes the player view with two loading indicators and forwards selected player states to
 * an optional listener. A prepared flag is set when the player reports prepared and cleared on
 * stop. It gates the seek loading dialog, so the dialog only appears once playback has been
 * prepared. Most state hooks hide both indicators, while the stop hook shows the preparing
 * indicator instead.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.xlog.XLog;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.dialog.loading.VideoPreparingLoading;

public class ESportsVideoView extends AbstractPlayerView {

    private LoadingView loadingDialog;
    private VideoPreparingLoading preparingLoading;
    /**
     * True between PLAYER_STATE_PREPARED and PLAYER_STATE_STOPPED; only showLoadingIfPrepared
     * reads it.
     */
    private boolean prepared;
    private PlayerStateListener stateListener;

    public ESportsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // The fields assigned below are used by hideLoading and the other hooks, so those must not
        // run before this method.
        super.initViews();
        setFocusable(true);
        preparingLoading = findViewById(R.id.view_preparing_loading);
        preparingLoading.applyScale(0.5f);
        loadingDialog = new LoadingView(getContext());
        loadingDialog.setText("加载中...");
        loadingDialog.setImageLayout(100, 100, 208);
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        // The parent handling runs first; the switch then only adds flag updates, loading changes
        // and listener calls, and each listener call is skipped when no listener is set.
        super.onPlayerStateChanged(playerState);

        XLog.info("test3", "onPlayerStatusChanged:" + playerState);

        switch (playerState) {
            case PLAYER_STATE_PREPARED:
                XLog.info("test3", "onPlayerStatusChanged: PLAYER_STATE_PREPARED");
                prepared = true;
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                if (null != stateListener) {
                    stateListener.onPlaying();
                }
                break;

            case PLAYER_STATE_SEEKING_SHOW:
                if (null != stateListener) {
                    stateListener.onSeeking();
                }
                break;
            case PLAYER_STATE_ERROR:
                if (null != stateListener) {
                    stateListener.onError();
                }
                break;

            case PLAYER_STATE_STOPPED:
                // Clearing the flag means a seek after a stop shows no loading dialog until the
                // player is prepared again.
                prepared = false;
                hideLoading();
                if (null != stateListener) {
                    stateListener.onStopped();
                }
                break;
            default:
                // Do nothing.
                break;
        }
    }

    @Override
    protected void playNormal() {
        hideLoading();
    }

    @Override
    protected void pauseNormal() {
        hideLoading();
    }

    @Override
    protected void errorNormal() {
    }

    @Override
    protected void stopNormal() {
        // Stop is the only hook that shows the preparing indicator; errorNormal leaves both
        // indicators as they are.
        preparingLoading.show();
    }

    @Override
    protected void prepareNormal() {
        hideLoading();
    }

    @Override
    protected void completeNormal() {
        hideLoading();
    }

    @Override
    protected void seekNormal() {
        showLoadingIfPrepared();
    }

    @Override
    protected int getNormalLayoutId() {
        return R.layout.view_live_full_screen;
    }

    public void hideLoading() {
        loadingDialog.hideFrom(this);
        preparingLoading.hide();
    }

    private void showLoadingIfPrepared() {
        if (prepared) {
            // The preparing indicator is hidden first, so only the loading dialog is on screen
            // during a seek.
            preparingLoading.hide();
            loadingDialog.showIn(this);
        }
    }

    public void setStateListener(PlayerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface PlayerStateListener {

        void onPlaying();

        void onSeeking();

        void onError();

        void onStopped();
    }
}
