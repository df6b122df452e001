/*
 * Plays shopping video through HqPlayerView, using the view_shopping_video layout for full screen.
 * It tells a listener when playback reaches a playing state.
 */
package com.tv.wellavex.ui.live.shopping.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.HqPlayerView;

public class ShoppingVideoView extends HqPlayerView {
    private PlaybackListener listener;

    public interface PlaybackListener {
        void onPlaybackStarted();
    }

    public ShoppingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getNormalLayoutId() {
        return 0;
    }

    @Override
    protected int getFullScreenLayoutId() {
        return R.layout.view_shopping_video;
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        // The parent handles the state first, and only then is the listener told.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            // Both playing states count, so the listener may be called again each time the player
            // changes into either of them.
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                if (null != listener) listener.onPlaybackStarted();
                break;
            default:
                break;
        }
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }
}
