/*
 * A video player view with a compact normal mode, showing a thin progress bar and a loading image,
 * and a full-screen mode with title, menu hint, seek bar, position and duration labels and a
 * next-video countdown. It overrides the base view's per-state hooks and updateProgress to toggle
 * these widgets, and relays player state changes to an optional PlaybackListener. In full screen,
 * remote keys are handled here: center keys toggle pause, left and right move the seek bar in
 * 15-second steps and seek on key release, and menu, back and up go to an optional
 * SeriesActionListener. It also records wall-clock seconds for play statistics.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.player.PlayerController;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.HqPlayerView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActionListener;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SimpleHalfScreenVideoView extends HqPlayerView
        implements SeekBar.OnSeekBarChangeListener {

    /**
     * Gets menu, back and up key presses in full screen; when null, those keys are still consumed
     * and do nothing.
     */
    private SeriesActionListener seriesListener;
    /**
     * Gets play, pause and completion events; when null, the timed title and menu flash on play is
     * skipped as well.
     */
    private PlaybackListener playerListener;
    /**
     * Kept so errorFullScreen can show it as status text.
     */
    private String title;

    private RelativeLayout adLayout;
    private TextView titleText;
    private ImageView playStatusImage;
    private TextView playStatusText;
    private View menuHintView;
    private SeekBar seekBar;
    private TextView durationText;
    private RelativeLayout currentPosLayout;
    private TextView currentPosText;
    private LinearLayout countdownLayout;
    private TextView countdownText;
    private TextView nextTitleText;
    private ProgressBar progressBar;

    private LoadingView loadingDialog;

    /**
     * Created lazily and shared by updateProgress and onProgressChanged. The UTC zone makes a
     * millisecond count print as elapsed mm:ss, e.g. 95000 gives 01:35; with no hour field,
     * 3,700,000 ms prints 01:40.
     */
    private SimpleDateFormat timeFormat;
    private Date currentDate;
    private String nextTitle;
    /**
     * Wall-clock seconds at the latest playNormal; 0 until then, which getPlayedDuration reads as
     * not started.
     */
    private int startTime;

    public SimpleHalfScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getNormalLayoutId() {
        return R.layout.view_simple_half_screen_video;
    }

    @Override
    protected int getFullScreenLayoutId() {
        return R.layout.view_short_fullscreen_video;
    }

    @Override
    public void initViews() {
        super.initViews();
        progressBar = findViewById(R.id.view_simple_short_half_screen_video_progress_bar);
        loadingDialog = new LoadingView(getContext());
        bindViews();
    }

    public void setSeriesListener(SeriesActionListener seriesListener) {
        this.seriesListener = seriesListener;
    }

    /**
     * In full screen the seek bar is rescaled to the current duration in ms on each call, the
     * duration label is redrawn and the next-video countdown is toggled; normal mode only moves
     * the thin progress bar on the same ms scale.
     */
    @Override
    protected void updateProgress(int second) {
        if (isFullScreen()) {
            seekBar.setMax((int) getDuration());
            seekBar.setProgress((int) getCurrentPosition());
            seekBar.setKeyProgressIncrement(second);
            if (timeFormat == null) {
                timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            if (currentDate == null) {
                currentDate = new Date();
            }
            currentDate.setTime(getDuration());
            durationText.setText(timeFormat.format(currentDate));
            // The countdown appears only in the last 5 s with a non-empty nextTitle, e.g. duration
            // 60000 and position 56500 leave 3500, shown as 3 because the division truncates; a
            // remain of 0 or less, or no next title, hides it.
            long remain = getDuration() - getCurrentPosition();
            if (remain <= 5000L && remain > 0L && !TextUtils.isEmpty(nextTitle)) {
                if (countdownLayout != null && countdownLayout.getVisibility() != View.VISIBLE) {
                    countdownLayout.setVisibility(View.VISIBLE);
                }
                nextTitleText.setText(nextTitle);
                countdownText.setText(getResources().getString(R.string.play_after_second, remain / 1000L));
            } else {
                countdownLayout.setVisibility(View.GONE);
            }
        } else {
            progressBar.setMax((int) getDuration());
            progressBar.setProgress((int) getCurrentPosition());
        }
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        // Base handling runs first; only the playing, paused and completed states reach the
        // listener, and other states do nothing here.
        super.onPlayerStateChanged(state);
        switch (state) {
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                if (playerListener != null) {
                    playerListener.onPlay();
                    if (isFullScreen()) {
                        showTitleAndMenu();
                        // In full screen each entry into a playing state shows the title and menu
                        // hint, and HideMenuRunnable hides them 5 s later.
                        postDelayed(new HideMenuRunnable(this), 5000L);
                    }
                }
                break;
            case PLAYER_STATE_PAUSED:
                if (playerListener != null) {
                    playerListener.onPause();
                }
                break;
            case PLAYER_STATE_COMPLETED:
                if (playerListener != null) {
                    playerListener.onComplete();
                }
                break;
        }
    }

    @Override
    protected void stopNormal() {
        // Normal-mode stop resets the thin bar and makes it visible again, undoing
        // hideProgressBar, and shows the loading image at 124 by 124 with margin 180.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(124, 124, 180);
    }

    @Override
    protected void playNormal() {
        loadingDialog.hideFrom(this);
        // Whole seconds since the epoch, overwritten on every playNormal call.
        startTime = (int) (System.currentTimeMillis() / 1000);
    }

    /** The second (wall clock) the current video started playing; 0 before the first play. */
    public int getStartTime() {
        return startTime;
    }

    /** The second (wall clock) the play statistics are taken. */
    public int getEndTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** How long the current video has played, in ms. */
    public long getPlayedDuration() {
        // Second granularity: startTime 1000 and now 1042 give 42000 ms, with up to about a second
        // of error; multiplying by 1000L keeps the result a long.
        return startTime == 0 ? 0 : (getEndTime() - startTime) * 1000L;
    }

    @Override
    protected void prepareNormal() {
        loadingDialog.hideFrom(this);
    }

    @Override
    protected void seekNormal() {
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(124, 124, 180);
    }

    public void setPlayerListener(PlaybackListener listener) {
        playerListener = listener;
    }

    @Override
    public long getDuration() {
        return super.getDuration();
    }

    public PlayerController getHqPlayer() {
        return getPlayerDelegate();
    }

    public void setLoadingColor(int width, int height, int marginLeftDp) {
        loadingDialog.setImageLayout(width, height, marginLeftDp);
    }

    /**
     * Stays hidden only until the next stopNormal shows it again.
     */
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        loadingDialog.showIn(this);
    }

    /**
     * Finds the full-screen widgets, which later methods use without null checks. The title width
     * is capped at 1602 and the countdown icon padding is 20, both converted through
     * ScreenAdapter.
     */
    private void bindViews() {
        adLayout = findViewById(R.id.view_short_fullscreen_video_ad_rl);
        titleText = findViewById(R.id.view_short_fullscreen_video_title_tv);
        titleText.setMaxWidth(ScreenAdapter.toPxWidth(1602));
        playStatusImage = findViewById(R.id.view_short_fullscreen_video_play_status_iv);
        playStatusText = findViewById(R.id.view_short_fullscreen_video_play_status_tv);
        menuHintView = findViewById(R.id.view_short_fullscreen_video_menu_hint);
        seekBar = findViewById(R.id.view_short_fullscreen_video_seek_bar);
        // This view listens to its own bar, so setProgress from the arrow keys also updates the
        // position label, not only touch drags.
        seekBar.setOnSeekBarChangeListener(this);
        durationText = findViewById(R.id.view_short_fullscreen_video_duration_tv);
        currentPosLayout = findViewById(R.id.view_short_fullscreen_video_current_pos_rl);
        currentPosText = findViewById(R.id.view_short_fullscreen_video_current_pos_tv);
        countdownLayout = findViewById(R.id.view_short_fullscreen_video_countdown_ll);
        countdownText = findViewById(R.id.view_short_fullscreen_video_countdown_tv);
        countdownText.setCompoundDrawablePadding(ScreenAdapter.toPxWidth(20));
        nextTitleText = findViewById(R.id.view_short_fullscreen_video_next_title_tv);
    }

    /**
     * The full-screen hooks differ in which widgets show: play hides all, pause shows the pause
     * icon with bar and labels, stop and complete show only the large loading image (200 by 200,
     * margin 440), seek shows bar and labels under that image, and error shows the play icon with
     * the title as status text.
     */
    @Override
    protected void playFullScreen() {
        playStatusImage.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingDialog.hideFrom(this);
    }

    @Override
    protected void pauseFullScreen() {
        playStatusImage.setImageResource(R.drawable.ic_pause);
        playStatusImage.setVisibility(View.VISIBLE);
        playStatusText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        loadingDialog.hideFrom(this);
    }

    @Override
    protected void stopFullScreen() {
        playStatusImage.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(200, 200, 440);
    }

    @Override
    protected void completeFullScreen() {
        playStatusImage.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(200, 200, 440);
    }

    @Override
    protected void seekFullScreen() {
        playStatusImage.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(200, 200, 440);
    }

    @Override
    protected void errorFullScreen() {
        playStatusImage.setImageResource(R.drawable.ic_play);
        playStatusImage.setVisibility(View.VISIBLE);
        playStatusText.setText(title);
        playStatusText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        loadingDialog.hideFrom(this);
    }

    public void showTitleAndMenu() {
        titleText.setVisibility(View.VISIBLE);
        menuHintView.setVisibility(View.VISIBLE);
    }

    public void hideTitleAndMenu() {
        titleText.setVisibility(View.GONE);
        menuHintView.setVisibility(View.GONE);
    }

    /**
     * Keys are intercepted only in full screen. Every handled key is consumed on ACTION_DOWN even
     * when it has no effect, e.g. the center key while seeking or an arrow while preparing, and
     * down and the diagonal D-pad keys are swallowed outright so they are not dispatched further.
     * Any other key, and every key in normal mode, goes to the base class.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isFullScreen()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = event.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_BUTTON_Y:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        // Only PLAYING_CLEAR pauses; PLAYING_SHOW is neither paused nor resumed by
                        // these keys.
                        if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
                            pausePlayback();
                        } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                            resumePlayback();
                        }
                        return true;
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_BUTTON_SELECT:
                        if (seriesListener != null) {
                            seriesListener.onRelease();
                        }
                        return true;
                    // Back is consumed here, so in full screen it never reaches the base class,
                    // even without a listener.
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_BUTTON_B:
                        if (seriesListener != null) {
                            seriesListener.onRetry();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (seriesListener != null) {
                            seriesListener.onReset();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Ignored while preparing, but still consumed.
                        if (getPlayerState() != HqPlayerState.PLAYER_STATE_PREPARING) {
                            rewind();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (getPlayerState() != HqPlayerState.PLAYER_STATE_PREPARING) {
                            fastForward();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP_LEFT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
                    case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
                        return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {
                    // Key repeats only move the seek bar; the accumulated position is committed
                    // with one seekTo on release, e.g. three right presses from 20000 seek once to
                    // 65000.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        seekTo(seekBar.getProgress());
                        return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Each call moves the bar 15000 ms, and SeekBar clamps to its range, so from 50000 of 60000 it
     * stops at 60000. In the seeking-show state, onSeek is called in place of redrawing the
     * forward icon, label and widgets.
     */
    public void fastForward() {
        cancelHideMenu();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            onSeek();
        } else {
            playStatusImage.setImageResource(R.drawable.ic_forward);
            playStatusImage.setVisibility(View.VISIBLE);
            playStatusText.setText("快进");
            playStatusText.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            loadingDialog.hideFrom(this);
            seekBar.setVisibility(View.VISIBLE);
        }
        seekBar.setProgress(seekBar.getProgress() + 15 * 1000);
    }

    /**
     * Mirror of fastForward with the backward icon and label; from 10000 the bar clamps at 0.
     */
    public void rewind() {
        cancelHideMenu();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            onSeek();
        } else {
            playStatusImage.setImageResource(R.drawable.ic_backward);
            playStatusImage.setVisibility(View.VISIBLE);
            playStatusText.setText("快退");
            playStatusText.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            loadingDialog.hideFrom(this);
        }
        seekBar.setProgress(seekBar.getProgress() - 15 * 1000);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scales progress to a 0..1680 offset using the bar's max, with 0 treated as 1; e.g.
        // progress 30000 of max 60000 gives 840, so 847 goes to setScaledLayout. The long cast
        // stops progress * 1680 from overflowing int for positions beyond about 1.27 million ms.
        int seekBarWidth = seekBar.getMax();
        // keep the position label above the thumb of the seek bar
        int center = (int) ((long) progress * 1680 / (seekBarWidth == 0 ? 1 : seekBarWidth));
        ScreenAdapter.setScaledLayout(currentPosLayout, 120, 68, 7 + center, 0, 0, 84);
        if (currentDate == null) {
            currentDate = new Date();
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        currentDate.setTime(progress);
        currentPosText.setText(timeFormat.format(currentDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops every ancestor from intercepting touch events while the thumb is dragged, so a
        // scrolling parent cannot take the gesture; the handler is null while the view is
        // detached, hence the check.
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        if (getHandler() != null) {
            getHandler().removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Touch release commits the dragged position, in ms, through seekTo.
        int progress = seekBar.getProgress();
        getPlayerDelegate();
        seekTo(progress);
    }

    /**
     * Updates both the visible title and the text errorFullScreen shows.
     */
    public void setTitle(String title) {
        this.title = title;
        titleText.setText(title);
    }

    /**
     * Fed by onPlayerStateChanged: onPlay for both playing states, onPause on pause, onComplete on
     * completion.
     */
    public interface PlaybackListener {
        void onPlay();

        void onPause();

        void onComplete();
    }
}
