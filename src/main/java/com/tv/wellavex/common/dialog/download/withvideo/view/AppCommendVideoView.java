/*
 * A video view built on HqPlayerView that draws its own progress bar, time label and loading
 * overlay, and sets their visibility in each player-state hook (play, pause, stop, complete, seek,
 * error). Seeking is done in two steps. fastForward and rewind move only the bar and the label by
 * 15 seconds and set isSeeking. finishSeek then calls seekTo with the bar's progress. Positions
 * are in milliseconds. updateMax sets the bar's max from getDuration, and updateProgressUi keeps
 * the label placed over the bar and formatted as minutes and seconds.
 */
package com.tv.wellavex.common.dialog.download.withvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.player.PlayerController;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.HqPlayerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 视屏播放区域
 */
public class AppCommendVideoView extends HqPlayerView {

    /**
     * Set when fastForward or rewind moves the bar and cleared by finishSeek, so several presses
     * add up on the bar before a single seekTo is made.
     */
    private boolean isSeeking = false;
    private ProgressBar progressBar;
    private TextView timeText;
    private LoadingView loadingView;
    /**
     * timeFormat and date are created on first use in updateProgressUi and then reused on every
     * progress update.
     */
    private SimpleDateFormat timeFormat;
    private Date date;

    public AppCommendVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppCommendVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        progressBar = findViewById(R.id.view_app_commend_half_video_progress_bar);
        timeText = findViewById(R.id.view_app_commend_half_video_text);
        loadingView = new LoadingView(getContext());
        setBackgroundColor(getResources().getColor(R.color.home_bg));
    }

    @Override
    protected void updateMax(int newMax) {
        // The max comes from getDuration in milliseconds, and the label is redrawn at the current
        // position so both fit the new range.
        progressBar.setMax((int) getDuration());
        updateProgressUi((int) getCurrentPosition());
    }

    @Override
    protected void playNormal() {
        timeText.setVisibility(GONE);
        hideLoading();
    }

    @Override
    protected void pauseNormal() {
        timeText.setVisibility(VISIBLE);
        hideLoading();
    }

    @Override
    protected void stopNormal() {
        timeText.setVisibility(GONE);
        showLoading();
    }

    @Override
    protected void completeNormal() {
        timeText.setVisibility(GONE);
        showLoading();
    }

    @Override
    protected void seekNormal() {
        timeText.setVisibility(VISIBLE);
        showLoading();
    }

    @Override
    protected void errorNormal() {
        timeText.setVisibility(VISIBLE);
        hideLoading();
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState newPlayerState) {
        super.onPlayerStateChanged(newPlayerState);
        switch (newPlayerState) {
            case PLAYER_STATE_COMPLETED:
                // On completion the label and bar become INVISIBLE, which keeps their layout
                // space, after the base class has handled the state.
                timeText.setVisibility(INVISIBLE);
                progressBar.setVisibility(INVISIBLE);
                break;
        }
    }

    // 快进15秒
    public void fastForward() {
        prepareSeek();
        // Outside the seeking-show state, this reveals the label and bar and removes the loading
        // overlay; inside it, the existing seeking display is refreshed instead.
        if (getPlayerState() != HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            timeText.setVisibility(VISIBLE);
            hideLoading();
            progressBar.setVisibility(VISIBLE);
        } else {
            refreshSeekingState();
        }
        // Steps forward only while progress is below the duration, and the target is clamped to
        // it: progress 50000 with duration 60000 gives 60000, not 65000.
        if (progressBar.getProgress() < getDuration() ) {
            isSeeking = true;
            updateProgressUi(progressBar.getProgress() + 15 * 1000 < getDuration() ? progressBar.getProgress() + 15 * 1000 : getDuration());
        }
    }

    // 快退15秒
    public void rewind() {
        prepareSeek();
        if (getPlayerState() != HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            timeText.setVisibility(VISIBLE);
            hideLoading();
        } else {
            refreshSeekingState();
        }
        // Steps back only while progress is above 0, and the target is clamped at 0: progress 9000
        // gives 0, not -6000.
        if (progressBar.getProgress() > 0) {
            isSeeking = true;
            updateProgressUi(progressBar.getProgress() - 15 * 1000 > 0 ? progressBar.getProgress() - 15 * 1000 : 0);

        }
    }

    /**
     * Commits the position built up by fastForward or rewind; does nothing if neither has moved
     * the bar since the last commit.
     */
    public void finishSeek() {
        if (isSeeking) {
            final int progress = progressBar.getProgress();
            isSeeking = false;
            seekTo((long) progress);
        }
    }

    @Override
    public PlayerController getPlayerDelegate() {
        return super.getPlayerDelegate();
    }

    /**
     * Moves the label in proportion to progress as progress * width / max: progress 30000 on an
     * 800-pixel-wide view with max 60000 gives 400. A max of 0 is replaced by 1 so the division
     * cannot fail.
     */
    private void updateProgressUi(long progress) {
        progressBar.setProgress((int) progress);
        int max = progressBar.getMax();
        max = max == 0 ? 1 : max;
        int progressX = (int) (progress * getWidth() / max);
        timeText.setTranslationX(progressX);
        if (date == null) {
            date = new Date();
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            // UTC formats a millisecond count as elapsed time with no local offset, so 75000 ms
            // reads 01:15.
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        date.setTime(progress);
        String progressText = timeFormat.format(date);
        timeText.setText(progressText);
    }

    /**
     * Adds the overlay to this view and then sets its image size and top margin through
     * setImageLayout, which scales them with ScreenAdapter.
     */
    private void showLoading() {
        loadingView.showIn(this);
        loadingView.setImageLayout(124, 124, 338);
    }

    private void hideLoading() {
        loadingView.hideFrom(this);

    }

    @Override
    protected int getNormalLayoutId() {
        return (R.layout.view_app_commend_half_video);
    }

    @Override
    protected int getFullScreenLayoutId() {
        return 0;
    }

}
