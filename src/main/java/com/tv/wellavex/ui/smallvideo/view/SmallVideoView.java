/*
 * Full-screen player view for one short video: bind fills the title and cover image, playVideo
 * starts authenticated playback, and player state changes switch the view between a cover layout
 * and a playing layout. The started flag and the loading animation are shared by the progress
 * callback and the state handler, and an optional PlayStateListener is told when preparation
 * begins, when playback has really started and when it ends.
 */
package com.tv.wellavex.ui.smallvideo.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.HqPlayerView;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageLoader;

public class SmallVideoView extends HqPlayerView {

    public final String TAG = "SmallVideoView";

    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the layout into this view and caches its children. The loading animation is the
     * icon's background cast to AnimationDrawable, so the layout must give that icon an
     * animation-list background.
     */
    @Override
    public void initView() {
        super.initView();
        setBackgroundColor(getResources().getColor(R.color.black));
        inflate(getContext(), R.layout.view_small_fullscreen_video, this);
        titleView = findViewById(R.id.view_small_fullscreen_video_title_tv);
        coverView = findViewById(R.id.view_small_fullscreen_video_cover_iv);
        iconView = findViewById(R.id.view_small_fullscreen_video_icon_iv);
        maskView = findViewById(R.id.view_small_fullscreen_video_mask_view);
        loadingAnimation = (AnimationDrawable) iconView.getBackground();
    }

    private SmallVideoItemEntity smallVideoItem;

    private TextView titleView;
    private ImageView iconView;
    private ImageView coverView;
    private View maskView;

    private AnimationDrawable loadingAnimation;

    private PlayStateListener stateListener;
    public interface PlayStateListener {
        void onPreparing();

        /**
         * 播放开始后有有长进度变化
         */
        void onPlayStart();

        void onPlayEnd();
    }

    public void setStateListener(PlayStateListener listener) {
        stateListener = listener;
    }

    /**
     * Makes onPlayStarted act once per playback. showCover resets it, so the next playback can
     * fire onPlayStart again.
     */
    private boolean started;

    private void onPlayStarted() {
        if (!started) {
            started = true;
            coverView.setVisibility(GONE);
            notifyPlayStarted();
            startLoadingAnimation();
        }
    }

    /**
     * Shows the title and icon and hides the mask. The cover stays visible until progress confirms
     * that playback has started.
     */
    private void showPlayingInfo() {
        titleView.setVisibility(VISIBLE);
        iconView.setVisibility(VISIBLE);
        setMaskVisible(false);
    }

    /**
     * Restores the idle look and clears started. stopPlay also reaches this, so it runs on error,
     * completion, pause, stop and detach.
     */
    private void showCover() {
        titleView.setVisibility(GONE);
        iconView.setVisibility(GONE);
        coverView.setVisibility(VISIBLE);
        stopLoadingAnimation();
        started = false;
        setMaskVisible(true);
    }

    private void setMaskVisible(boolean visible) {
        if (visible) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Error stops playback before telling the listener, while completion tells the listener first
     * and then stops. In both cases stopPlay leads back to showCover.
     */
    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        switch (state) {
            case PLAYER_STATE_PREPARING:
                notifyPreparing();
                stopLoadingAnimation();
                break;
            case PLAYER_STATE_ERROR:
                stopPlay();
                if (stateListener != null) stateListener.onPlayEnd();
                break;
            case PLAYER_STATE_COMPLETED:
                if (stateListener != null) stateListener.onPlayEnd();
                stopPlay();
                break;

            case PLAYER_STATE_PAUSED:
            case PLAYER_STATE_STOPPED:
                showCover();
                break;
        }
    }

    @Override
    protected void onProgressUpdate(int position) {
        super.onProgressUpdate(position);
        // Playback counts as started only once the position passes 100. For example, updates at 0
        // and 80 do nothing, and an update at 120 hides the cover and notifies the listener once.
        if (getCurrentPosition() > 100) {
            onPlayStarted();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlay();
        stopLoadingAnimation();
    }

    @Override
    public void stopPlay() {
        showCover();
        super.stopPlay();
    }

    private void stopLoadingAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    private void startLoadingAnimation() {
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    /**
     * Must be called before playVideo, which reads smallVideoItem without a null check.
     */
    public void bind(SmallVideoItemEntity item) {
        this.smallVideoItem = item;
        titleView.setText(smallVideoItem.getTitle());
        ImageLoader.loadWithPlaceholder(item.getPic(), coverView, R.drawable.bg_default_small_video_for_view);
    }

    /**
     * Does nothing but show a toast when there is no network or the item has no video URL.
     * Otherwise it starts the authenticated URL and reports a hit for the item's id.
     */
    public void playVideo() {
        if (!NetworkChecker.isNetworkConnected()) {
            ToastUtils.showToastIfAllowed("网络有点不对劲>_<!!");
        } else if (!StringUtils.isEmpty(smallVideoItem.getVideo())) {
            showPlayingInfo();
            startPlay(ApiClient.authUrl(smallVideoItem.getVideo()));
            StatisticsApi.reportXspHit(smallVideoItem.getId());
        } else {
            ToastUtils.showToastIfAllowed("当前视频信息有误");
        }
    }

    private void notifyPlayStarted() {
        if (stateListener != null) stateListener.onPlayStart();
    }


    private void notifyPreparing() {
        if (stateListener != null) stateListener.onPreparing();
    }

}
