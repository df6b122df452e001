/*
 * Plays one recommendation video over a cover image inside the app's player view. showVideo stores
 * the URL, loads the cover with a placeholder and calls startPlay, which restarts playback only
 * when the network is up and the URL is non-empty. Player state changes bring the cover back on
 * pause, stop, completion or error. Progress updates hide the cover and copy position and duration
 * onto the progress bar. Every handler uses the cover and bar views looked up in initViews, so
 * that must have run first.
 */
package com.tv.wellavex.ui.apprecommenddetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.HqPlayerView;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageLoader;

public class AppRecommendVideoView extends HqPlayerView {

    private ImageView       coverImage;
    private ProgressBar     progressBar;
    private String          videoUrl;

    public AppRecommendVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        super.initViews();
        setBackgroundColor(getResources().getColor(R.color.black));
        inflate(getContext(), R.layout.view_app_recommend_video, this);
        coverImage     = findViewById(R.id.app_recommend_video_cover_iv);
        progressBar    = findViewById(R.id.app_recommend_video_progress_bar);
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        switch (state) {
            case PLAYER_STATE_PAUSED:
                showCover();
                break;
            case PLAYER_STATE_STOPPED:
                showCover();
                break;
            // After completion the cover is shown and startPlay runs again, so the video loops for
            // as long as the network and URL checks pass.
            case PLAYER_STATE_COMPLETED:
                showCover();
                startPlay();
                break;
            // On error the cover is shown and playback stopped; no replay is attempted here,
            // unlike completion.
            case PLAYER_STATE_ERROR:
                coverImage.setVisibility(VISIBLE);
                stopPlayback();
                ToastUtils.showToastIfAllowed("当前视频信息有误");
                break;
            default:
                break;
        }
    }

    @Override protected void onProgressUpdate(int progress) {
        super.onProgressUpdate(progress);
        // Updates are ignored until the position passes 100, so the cover stays up through the
        // very start; after that the bar's max is reset to the duration on every update.
        if(getCurrentPosition() > 100) {
            if(coverImage.getVisibility() == VISIBLE) {
                coverImage.setVisibility(GONE);
            }
            progressBar.setMax((int)getDuration());
            progressBar.setProgress((int)getCurrentPosition());
        }
    }

    private void showCover(){
        coverImage.setVisibility(VISIBLE);
    }

    public void startPlay() {
        if(!NetworkChecker.isNetworkConnected()){
            ToastUtils.showToastIfAllowed("好像有点不对劲>_<!!");
            return;
        }
        if(!StringUtils.isEmpty(videoUrl)){
            // Any running playback is stopped first, so calling startPlay mid-video restarts it
            // from the stored URL.
            stopPlayback();
            play(videoUrl);
        }else {
            ToastUtils.showToastIfAllowed("当前视频信息有误");
        }
    }

    /**
     * The URL is stored before startPlay so a later replay on completion can reuse it; the cover
     * image loads alongside.
     */
    public void showVideo(String url, String imageUrl) {
        setVisibility(VISIBLE);
        this.videoUrl = url;
        ImageLoader.loadWithPlaceholder(imageUrl, coverImage, R.drawable.bg_default_app_recommend);
        startPlay();
    }

}
