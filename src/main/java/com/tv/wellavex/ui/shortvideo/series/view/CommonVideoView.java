/*
 * Plays a series short video in a TV player view that has two layouts. The half-screen layout has
 * favourite, share and fullscreen buttons and a thin progress bar. The full-screen layout has a
 * seek bar, time labels, a title and a play-status overlay. State hooks and onPlayerStateChanged
 * switch the overlay widgets and one shared LoadingView, and updateProgress refreshes whichever
 * layout is active and shows a next-video countdown near the end. Seeking and play/pause keys are
 * handled here, and other keys and clicks go to an optional PlayerActionListener, each call
 * guarded by a null check. An ad container from AdContainerFactory can be opened over the view
 * after playback is paused.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsaria.adsdklibrary.AdContainerFactory;
import com.dalsaria.adsdklibrary.AdController;
import com.dalsaria.adsdklibrary.AdDisplayListener;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.HqPlayerView;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 系列短视频的视频播放的View
 */

public class CommonVideoView extends HqPlayerView implements View.OnClickListener, View.OnKeyListener, SeekBar.OnSeekBarChangeListener {

    //短视频半屏时收藏的ImageView
    private ImageView halfFavoritesIv;
    //短视频半屏时分享的ImageView
    private ImageView halfShareIv;
    //短视频半屏时切换全屏的ImageView
    private ImageView halfFullscreenIv;
    //短视频半屏时底部进度条的ProgressBar
    private ProgressBar halfProgressBar;
    //短视频半屏时广告的父组件
    private RelativeLayout halfAdRl;
    //短视频半屏时右侧切换按钮一系列的父组件
    private LinearLayout halfCircleLl;
    //短视频全屏时的广告父组件
    private RelativeLayout fullAdRl;
    //短视频全屏时的播放状态
    private ImageView fullPlayStatusIv;
    //短视频全屏时的状态描述
    private TextView fullPlayStatusTv;
    //短视频全屏时的进度条
    private SeekBar fullSeekBar;
    //短视频全屏时的菜单提示
    private View fullMenuHint;
    //短视频全屏时的当前进度
    private RelativeLayout fullCurrentPosRl;
    //短视频全屏时的当前进度的文字描述
    private TextView fullCurrentPosTv;
    //短视频全屏时的视频总时长
    private TextView fullDurationTv;
    //短视频全屏时的视频标题
    private TextView fullTitleTv;
    //短视频全屏时的视频的下一个视频标题
    private TextView fullNextTitleTv;
    //短视频全屏时的倒计时提示
    private TextView fullCountdownTv;
    //短视频半屏时倒计时的父容器
    private LinearLayout halfCountdownLl;
    //短视频全屏时倒计时的父容器
    private LinearLayout fullCountdownLl;
    //短视频半屏时的倒计时的提示
    private TextView halfCountdownTv;
    //短视频半屏时的下一个提示
    private TextView halfNextTitleTv;
    //短视频播放的状态监听事件
    private PlayerActionListener listener;
    //短视频全屏的时间类
    private SimpleDateFormat dateFormat;
    //短视频全屏的时间类
    private Date date;
    //短视频的Loading加载页面
    private LoadingView loadingDialog;
    //短视频播放的标题
    private String title;
    //短视频播放的下一个视频的标题
    private String nextTitle;
    //视频播放器的广告类
    private AdController adManager;
    //短视频加载的loading的偏移量
    private int loadingOffset = 234;

    public CommonVideoView(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs the superclass setup first, then finds and sizes the widgets of both layouts. Most
     * methods below dereference these fields, so those fields stay null until this has run.
     */
    @Override
    public void initViews() {
        super.initViews();
        initHalfScreenViews();
        initFullScreenViews();
    }


    /**
     * Finds the half-screen widgets, scales their sizes and margins through ScreenAdapter in its
     * design units (for example 140 by 140 per round button), and registers this view as key and
     * click listener on all three buttons so that onKey and onClick receive their events.
     * applyHalfSizes can later replace the button and row sizes set here.
     */
    private void initHalfScreenViews() {
        halfAdRl = findViewById(R.id.view_short_half_screen_video_ad_rl);

        halfCircleLl = findViewById(R.id.view_short_half_screen_video_circle_ll);
        ScreenAdapter.setScaledSize(halfCircleLl, ViewGroup.LayoutParams.MATCH_PARENT, 270);

        halfFavoritesIv = findViewById(R.id.view_short_half_screen_video_favorites_iv);
        ScreenAdapter.setScaledSize(halfFavoritesIv, 140, 140);
        halfFavoritesIv.setOnKeyListener(this);
        halfFavoritesIv.setOnClickListener(this);

        halfShareIv = findViewById(R.id.view_short_half_screen_video_share_iv);
        ScreenAdapter.setScaledMargins(halfShareIv, 140, 140, 80, 0);
        halfShareIv.setOnKeyListener(this);
        halfShareIv.setOnClickListener(this);

        halfFullscreenIv = findViewById(R.id.view_short_half_screen_video_fullscreen_iv);
        ScreenAdapter.setScaledMargins(halfFullscreenIv, 140, 140, 80, 0);
        halfFullscreenIv.setOnKeyListener(this);
        halfFullscreenIv.setOnClickListener(this);

        halfProgressBar = findViewById(R.id.view_short_half_screen_video_progress_bar);
        ScreenAdapter.setScaledSize(halfProgressBar, ViewGroup.LayoutParams.MATCH_PARENT, 6);

        halfCountdownLl = findViewById(R.id.view_short_half_screen_video_countdown_ll);
        ScreenAdapter.setScaledMargins(halfCountdownLl, ViewGroup.LayoutParams.WRAP_CONTENT, 60, 0, 20);

        halfCountdownTv = findViewById(R.id.view_short_half_screen_video_countdown_tv);
        halfCountdownTv.setCompoundDrawablePadding(ScreenAdapter.toPxWidth(20));
        halfCountdownTv.setPadding(ScreenAdapter.toPxWidth(20), 0, 0, 0);
        ScreenAdapter.setScaledTextSize(halfCountdownTv, 28.0F);

        halfNextTitleTv = findViewById(R.id.view_short_half_screen_video_next_title_tv);
        halfNextTitleTv.setPadding(ScreenAdapter.toPxWidth(20), 0, ScreenAdapter.toPxHeight(48), 0);
        ScreenAdapter.setScaledTextSize(halfNextTitleTv, 28.0F);

        // One LoadingView is created here and shared by the hooks of both layouts, which show it
        // in or hide it from this view.
        loadingDialog = new LoadingView(getContext());
    }

    /**
     * The half-screen hooks only toggle the loading indicator, and stop also resets the progress
     * bar. The half-screen buttons are never touched by these hooks.
     */
    @Override
    protected void playNormal() {
        loadingDialog.hideFrom(this);
    }

    @Override
    protected void pauseNormal() {
        loadingDialog.hideFrom(this);
    }


    /**
     * Resets the thin progress bar to 0 and keeps it visible. It then shows the loading image at
     * 124 by 124, using whatever loadingOffset holds at this moment.
     */
    @Override
    protected void stopNormal() {
        halfProgressBar.setProgress(0);
        halfProgressBar.setVisibility(VISIBLE);
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(124, 124, loadingOffset);
    }

    @Override
    protected void completeNormal() {
        loadingDialog.hideFrom(this);
    }

    /**
     * A half-screen seek shows the same 124 by 124 loading image as stop but leaves the progress
     * bar at its current value.
     */
    @Override
    protected void seekNormal() {
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(124, 124, loadingOffset);
    }

    /**
     * Refreshes the active layout from getDuration and getPosition, both in milliseconds and cast
     * to int for the bars. In full screen it also sets the seek bar's key step to
     * fastForwardAndRewindAmount and writes the total length as mm:ss. In either layout the
     * countdown row appears only when 0 < remaining <= 5000 ms and a next title is set. For
     * example, duration 60000 and position 56500 leave 3500 ms, shown as 3 seconds. In every other
     * case the row is set to GONE.
     */
    @Override
    protected void updateProgress(int fastForwardAndRewindAmount) {
        if (isFullScreen()) {
            fullSeekBar.setMax((int) getDuration());
            fullSeekBar.setProgress((int) getPosition());

            fullSeekBar.setKeyProgressIncrement(fastForwardAndRewindAmount);

            // The formatter and Date are built once and reused on every tick. UTC stops the device
            // time-zone offset from shifting the result, so 90000 ms formats as 01:30. The pattern
            // has no hour field, so 3700000 ms formats as 01:40.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            if (date == null) {
                date = new Date();
            }
            date.setTime(getDuration());
            fullDurationTv.setText(dateFormat.format(date));
            long restTime = getDuration() - getPosition();
            // The restTime > 0 check keeps the row hidden once the position reaches the duration.
            // With a null or empty nextTitle there is nothing to announce, so the row is hidden.
            if (restTime <= 5000L && restTime > 0 && !TextUtils.isEmpty(nextTitle)) {
                // Visibility is set only when it changes, which avoids a call on every tick while
                // the countdown runs.
                if (fullCountdownLl != null && fullCountdownLl.getVisibility() != VISIBLE) {
                    fullCountdownLl.setVisibility(VISIBLE);
                }
                fullNextTitleTv.setText(nextTitle);
                // restTime / 1000 truncates, so 4999 ms reads as 4 and the final 999 ms read as 0.
                fullCountdownTv.setText(getResources().getString(R.string.play_after_second, restTime / 1000L));
            } else {
                fullCountdownLl.setVisibility(GONE);
            }
        } else {
            // Half screen has no seek bar or duration label, so only the progress bar and the
            // countdown row are updated.
            halfProgressBar.setMax((int) getDuration());
            halfProgressBar.setProgress((int) getPosition());
            long restTime = getDuration() - getPosition();
            if (restTime <= 5000L && restTime > 0 && !TextUtils.isEmpty(nextTitle)) {
                if (halfCountdownLl != null && halfCountdownLl.getVisibility() != VISIBLE) {
                    halfCountdownLl.setVisibility(VISIBLE);
                }
                halfNextTitleTv.setText(nextTitle);
                halfCountdownTv.setText(getResources().getString(R.string.play_after_second, restTime / 1000L));
            } else {
                halfCountdownLl.setVisibility(GONE);
            }
        }
    }

    /**
     * Takes effect the next time stopNormal or seekNormal runs, because both pass this value to
     * setImageLayout. An indicator already on screen is not moved.
     */
    public void setLoadingOffset(int loadingOffset) {
        this.loadingOffset = loadingOffset;
    }

    /**
     * Replaces the defaults from initHalfScreenViews (row height 270, buttons 140, and the 80
     * passed to setScaledMargins) with caller values. These go through the same scaled
     * ScreenAdapter setters as the defaults.
     */
    public void applyHalfSizes(int buttonSizePx, int spacingBottomPx, int circleHeightPx) {
        ScreenAdapter.setScaledSize(halfCircleLl, ViewGroup.LayoutParams.MATCH_PARENT, circleHeightPx);
        ScreenAdapter.setScaledSize(halfFavoritesIv, buttonSizePx, buttonSizePx);
        ScreenAdapter.setScaledMargins(halfShareIv, buttonSizePx, buttonSizePx, spacingBottomPx, 0);
        ScreenAdapter.setScaledMargins(halfFullscreenIv, buttonSizePx, buttonSizePx, spacingBottomPx, 0);
    }

    /**
     * Shows or hides the favourite and fullscreen buttons. The share button keeps its visibility
     * and has its image swapped for a translucent colour instead, so it still takes up its place
     * in the row. The round row background is set only for VISIBLE and cleared otherwise.
     */
    public void setHalfScreenVisible(int visibility) {
        halfFavoritesIv.setVisibility(visibility);
        halfFullscreenIv.setVisibility(visibility);
        Drawable bgDrawable = visibility == VISIBLE
                ? getResources().getDrawable(R.drawable.shape_short_video_circle_bg)
                : null;
        halfShareIv.setImageResource(visibility == VISIBLE
                ? R.drawable.sel_short_video_share
                : R.color.translucent);
        ImageBackgroundUtils.setBackground(halfCircleLl, bgDrawable);
    }

    @Override
    public long getDuration() {
        return super.getDuration();
    }

    @Override
    public long getPosition() {
        return super.getPosition();
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Works like setHalfScreenAllVisible, except that the share button is set to GONE whatever
     * visibility is passed.
     */
    public void setHalfScreenNoShareVisible(int visibility) {
        halfFavoritesIv.setVisibility(visibility);
        halfShareIv.setVisibility(GONE);
        halfFullscreenIv.setVisibility(visibility);
        Drawable bgDrawable = visibility == VISIBLE
                ? getResources().getDrawable(R.drawable.shape_short_video_circle_bg)
                : null;
        ImageBackgroundUtils.setBackground(halfCircleLl, bgDrawable);
    }

    /**
     * Applies one visibility to all three buttons and sets the row background only for VISIBLE.
     * onKey calls this with GONE when focus leaves the buttons by the down key, or by the right
     * key on fullscreen.
     */
    public void setHalfScreenAllVisible(int visibility) {
        halfFavoritesIv.setVisibility(visibility);
        halfShareIv.setVisibility(visibility);
        halfFullscreenIv.setVisibility(visibility);
        Drawable bgDrawable = visibility == VISIBLE
                ? getResources().getDrawable(R.drawable.shape_short_video_circle_bg)
                : null;
        ImageBackgroundUtils.setBackground(halfCircleLl, bgDrawable);
    }

    /**
     * 设置播放状态的监听
     *
     * @param listener 状态监听
     */
    public void setListener(PlayerActionListener listener) {
        this.listener = listener;
    }

    public void requestFullscreenFocus() {
        halfFullscreenIv.requestFocus();
    }

    /**
     * The null check lets callers ask before initViews has found the button.
     */
    public boolean isHalfFullscreenVisible() {
        return halfFullscreenIv != null && halfFullscreenIv.getVisibility() == VISIBLE;
    }

    /**
     * Only stores the text. updateProgress reads it on each tick to decide whether the countdown
     * row is shown, so null or empty text keeps the row hidden.
     */
    public void setNextTitle(String scrollText) {
        this.nextTitle = scrollText;
    }

    public void requestShareFocus() {
        halfShareIv.requestFocus();
    }

    /**
     * Swaps between the selected and unselected favourite images. The favourite state itself is
     * not stored in this view.
     */
    public void setFavorited(boolean favorited) {
        halfFavoritesIv.setImageResource(favorited
                ? R.drawable.sel_short_video_favorites_selected
                : R.drawable.sel_short_video_favorites_unselected);
    }

    /**
     * Lets the superclass handle the state first, then forwards the playing, paused and completed
     * states to the listener and ignores the rest. When playback starts in full screen it also
     * shows the title and menu hint and posts a new CommonVideoRefreshTask to run 5000 ms later. A
     * new task is posted each time this happens.
     */
    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        switch (state) {
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                // The title and refresh task are handled inside this null check, so with no
                // listener set they do not happen either.
                if (listener != null) {
                    listener.onPlayStarted();
                    if (isFullScreen()) {
                        showFullTitle();
                        postDelayed(new CommonVideoRefreshTask(this), 5000L);
                    }
                }
                break;
            case PLAYER_STATE_PAUSED:
                if (listener != null) {
                    listener.onPaused();
                }
                break;
            case PLAYER_STATE_COMPLETED:
                if (listener != null) {
                    listener.onCompleted();
                }
                break;
        }
    }


    /**
     * Handles key-down on the three half-screen buttons. Returning true consumes the key, so focus
     * does not move. Up is always consumed on all three buttons, and left too on favourites, so
     * focus cannot leave in those directions. Down on any button hides the row even when there is
     * no listener. It then returns the listener's answer, or false when no listener is set, so
     * default focus search runs.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.view_short_half_screen_video_favorites_iv:
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setHalfScreenAllVisible(GONE);
                            if (listener != null) {
                                return listener.onDownKey();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return true;
                    }
                    break;
                case R.id.view_short_half_screen_video_fullscreen_iv:
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (listener != null) {
                                // The listener is asked before the row is hidden. With no
                                // listener, right is not consumed and the row stays visible.
                                boolean result = listener.onRightKey();
                                setHalfScreenAllVisible(GONE);
                                return result;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setHalfScreenAllVisible(GONE);
                            if (listener != null) {
                                return listener.onDownKey();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return true;
                    }
                    break;
                case R.id.view_short_half_screen_video_share_iv:
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setHalfScreenAllVisible(GONE);
                            if (listener != null) {
                                return listener.onDownKey();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * The three half-screen buttons only forward to the listener. The full-screen status icon
     * toggles between play and pause, and only from PLAYING_CLEAR or PAUSED. In any other state,
     * such as PLAYING_SHOW, the click does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_short_half_screen_video_favorites_iv:
                if (listener != null) {
                    listener.onFavoriteClick();
                }
                break;
            case R.id.view_short_half_screen_video_fullscreen_iv:
                if (listener != null) {
                    listener.onFullscreenClick();
                }
                break;
            case R.id.view_short_half_screen_video_share_iv:
                if (listener != null) {
                    listener.onShareClick();
                }
                break;
            case R.id.view_short_fullscreen_video_play_status_iv:
                if (isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                    pause();
                } else if (isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                    play();
                }
                break;
        }
    }

    ///////////////////////////////////////////////FullScreen Methods///////////////////////////////////////////////


    private void initFullScreenViews() {
        // Finds and scales the full-screen widgets. Only the status icon gets a click listener,
        // and the seek bar reports to this view through onProgressChanged and the two tracking
        // callbacks.
        fullAdRl = findViewById(R.id.view_short_fullscreen_video_ad_rl);

        fullTitleTv = findViewById(R.id.view_short_fullscreen_video_title_tv);
        ScreenAdapter.setScaledMargins(fullTitleTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20, 20);
        ScreenAdapter.setScaledTextSize(fullTitleTv, 44.0F);
        // Limits long titles to 1602 scaled units of width.
        fullTitleTv.setMaxWidth(ScreenAdapter.toPxWidth(1602));

        fullPlayStatusIv = findViewById(R.id.view_short_fullscreen_video_play_status_iv);
        ScreenAdapter.setScaledMargins(fullPlayStatusIv, 188, 188, 0, 400);
        fullPlayStatusIv.setOnClickListener(this);

        fullPlayStatusTv = findViewById(R.id.view_short_fullscreen_video_play_status_tv);
        ScreenAdapter.setScaledMargins(fullPlayStatusTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 30);
        ScreenAdapter.setScaledTextSize(fullPlayStatusTv, 28.0F);

        fullMenuHint = findViewById(R.id.view_short_fullscreen_video_menu_hint);
        ScreenAdapter.setScaledLayout(fullMenuHint, 318, 44, 0, 23, 0, 0);

        fullSeekBar = findViewById(R.id.view_short_fullscreen_video_seek_bar);
        // The seek bar width of 1680 is the same figure onProgressChanged uses to place the
        // current-time label along the bar.
        ScreenAdapter.setScaledLayout(fullSeekBar, 1680, 56, 67, 68, 0, 48);
        fullSeekBar.setPadding(0, ScreenAdapter.toPxHeight(20), 0, ScreenAdapter.toPxHeight(20));
        fullSeekBar.setOnSeekBarChangeListener(this);

        fullDurationTv = findViewById(R.id.view_short_fullscreen_video_duration_tv);
        ScreenAdapter.setScaledMargins(fullDurationTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 50, 0);
        ScreenAdapter.setScaledTextSize(fullDurationTv, 30.0F);

        fullCurrentPosRl = findViewById(R.id.view_short_fullscreen_video_current_pos_rl);

        fullCurrentPosTv = findViewById(R.id.view_short_fullscreen_video_current_pos_tv);
        fullCurrentPosTv.setPadding(ScreenAdapter.toPxWidth(5), 0, ScreenAdapter.toPxWidth(5), 0);
        ScreenAdapter.setScaledTextSize(fullCurrentPosTv, 28.0F);

        fullCountdownLl = findViewById(R.id.view_short_fullscreen_video_countdown_ll);
        ScreenAdapter.setScaledMargins(fullCountdownLl, ViewGroup.LayoutParams.WRAP_CONTENT, 60, 0, 20);

        fullCountdownTv = findViewById(R.id.view_short_fullscreen_video_countdown_tv);
        fullCountdownTv.setCompoundDrawablePadding(ScreenAdapter.toPxWidth(20));
        ScreenAdapter.setScaledPadding(fullCountdownTv, 20, 0, 0, 0);
        ScreenAdapter.setScaledTextSize(fullCountdownTv, 28.0F);


        fullNextTitleTv = findViewById(R.id.view_short_fullscreen_video_next_title_tv);
        ScreenAdapter.setScaledPadding(fullNextTitleTv, 20, 0, 48, 0);
        ScreenAdapter.setScaledTextSize(fullNextTitleTv, 28.0F);
    }

    /**
     * Playing clears the whole full-screen overlay and the loading image. showAd also calls this
     * to clear the overlay before an ad opens.
     */
    @Override
    protected void playFullScreen() {
        fullPlayStatusIv.setVisibility(GONE);
        fullPlayStatusTv.setVisibility(GONE);
        fullSeekBar.setVisibility(GONE);
        fullCurrentPosRl.setVisibility(GONE);
        fullDurationTv.setVisibility(GONE);
        loadingDialog.hideFrom(this);
    }

    /**
     * Pausing shows the pause icon, the status text, the seek bar and both time labels, and hides
     * the loading image.
     */
    @Override
    protected void pauseFullScreen() {
        fullPlayStatusIv.setImageResource(R.drawable.ic_pause);
        fullPlayStatusIv.setVisibility(VISIBLE);
        fullPlayStatusTv.setVisibility(VISIBLE);
        fullSeekBar.setVisibility(VISIBLE);
        fullCurrentPosRl.setVisibility(VISIBLE);
        fullDurationTv.setVisibility(VISIBLE);
        loadingDialog.hideFrom(this);
    }

    /**
     * Hides the overlay and shows a larger 200 by 200 loading image at a fixed offset of 440,
     * unlike the half-screen image, which uses 124 and loadingOffset.
     */
    @Override
    protected void stopFullScreen() {
        fullPlayStatusIv.setVisibility(GONE);
        fullPlayStatusTv.setVisibility(GONE);
        fullSeekBar.setVisibility(GONE);
        fullCurrentPosRl.setVisibility(GONE);
        fullDurationTv.setVisibility(GONE);
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(200, 200, 440);
    }

    /**
     * Gives the same result as stopFullScreen.
     */
    @Override
    protected void completeFullScreen() {
        fullPlayStatusIv.setVisibility(GONE);
        fullPlayStatusTv.setVisibility(GONE);
        fullSeekBar.setVisibility(GONE);
        fullCurrentPosRl.setVisibility(GONE);
        fullDurationTv.setVisibility(GONE);
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(200, 200, 440);
    }

    /**
     * During a seek the seek bar and both time labels stay visible, the status icon and text are
     * hidden, and the loading image is shown.
     */
    @Override
    protected void seekFullScreen() {
        fullPlayStatusIv.setVisibility(GONE);
        fullPlayStatusTv.setVisibility(GONE);
        fullSeekBar.setVisibility(VISIBLE);
        fullCurrentPosRl.setVisibility(VISIBLE);
        fullDurationTv.setVisibility(VISIBLE);
        loadingDialog.showIn(this);
        loadingDialog.setImageLayout(200, 200, 440);
    }

    /**
     * On error the overlay shows the play icon with the stored title as status text, plus the seek
     * bar and times, and the loading image is hidden.
     */
    @Override
    protected void errorFullScreen() {
        fullPlayStatusIv.setImageResource(R.drawable.ic_play);
        fullPlayStatusIv.setVisibility(VISIBLE);
        fullPlayStatusTv.setText(title);
        fullPlayStatusTv.setVisibility(VISIBLE);
        fullSeekBar.setVisibility(VISIBLE);
        fullCurrentPosRl.setVisibility(VISIBLE);
        fullDurationTv.setVisibility(VISIBLE);
        loadingDialog.hideFrom(this);
    }

    /**
     * The title and the menu hint always change visibility together. onPlayerStateChanged shows
     * them when full-screen playback starts.
     */
    public void showFullTitle() {
        fullTitleTv.setVisibility(VISIBLE);
        fullMenuHint.setVisibility(VISIBLE);
    }

    public void hideFullTitle() {
        fullTitleTv.setVisibility(GONE);
        fullMenuHint.setVisibility(GONE);
    }


    /**
     * In full screen this catches remote keys before child views see them and consumes every key
     * it handles, even when a state check then does nothing. Left and right key-down only move the
     * seek bar through rewind or fastForward, and key-up commits that position with
     * seekToProgress. A held key therefore repeats the step, and the release seeks once. Other
     * keys, and all keys in half screen, go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isFullScreen()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_BUTTON_B:
                        if (listener != null) {
                            listener.onBackKey();
                        }
                        return true;
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_BUTTON_Y:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        // Enter, Y and centre switch only between PLAYING_CLEAR and PAUSED, and
                        // they are consumed in every state.
                        if (isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                            pause();
                        } else if (isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                            play();
                        }
                        return true;
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_BUTTON_SELECT:
                        if (listener != null) {
                            listener.onMenuKey();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Up is not forwarded while an ad is displaying or about to display, but
                        // the key is still consumed.
                        if (listener != null && !isAdShowing()) {
                            listener.onUpKey();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Seeking is allowed from clear playback, from pause or during a seek
                        // already in progress. PLAYING_SHOW is not in this list.
                        if (isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)
                                || isInState(HqPlayerState.PLAYER_STATE_PAUSED)
                                || isInState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            rewind();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)
                                || isInState(HqPlayerState.PLAYER_STATE_PAUSED)
                                || isInState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            fastForward();
                        }
                        return true;
                    //斜向方向键不处理
                    case KeyEvent.KEYCODE_DPAD_UP_LEFT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
                    case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
                        return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                // Key-up commits the seek only in the same three states that allowed the key-down
                // to move the bar.
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)
                                || isInState(HqPlayerState.PLAYER_STATE_PAUSED)
                                || isInState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            seekToProgress();
                        }
                        return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 快进
     */
    public void fastForward() {
        // Calls resetSeek first, then either continues a seek in progress through onSeek or
        // switches the overlay into forward mode. It then moves the seek bar 15000 ms ahead.
        // SeekBar clamps progress to its max, so near the end the bar stops at the duration.
        // setProgress triggers onProgressChanged, which moves the time label. The player itself
        // seeks only when seekToProgress runs.
        resetSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            onSeek();
        } else {
            fullPlayStatusIv.setImageResource(R.drawable.ic_forward);
            fullPlayStatusIv.setVisibility(VISIBLE);
            fullPlayStatusTv.setText("快进");
            fullPlayStatusTv.setVisibility(VISIBLE);
            fullCurrentPosRl.setVisibility(VISIBLE);
            fullDurationTv.setVisibility(VISIBLE);
            loadingDialog.hideFrom(this);
            fullSeekBar.setVisibility(VISIBLE);
        }
        fullSeekBar.setProgress(fullSeekBar.getProgress() + 15000);
    }

    /**
     * 快退
     */
    public void rewind() {
        // Works like fastForward but moves the bar 15000 ms back. Progress clamps at 0, so a
        // position of 10000 becomes 0.
        resetSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            onSeek();
        } else {
            fullPlayStatusIv.setImageResource(R.drawable.ic_backward);
            fullPlayStatusIv.setVisibility(VISIBLE);
            fullPlayStatusTv.setText("快退");
            fullPlayStatusTv.setVisibility(VISIBLE);
            fullSeekBar.setVisibility(VISIBLE);
            fullCurrentPosRl.setVisibility(VISIBLE);
            fullDurationTv.setVisibility(VISIBLE);
            loadingDialog.hideFrom(this);
        }
        fullSeekBar.setProgress(fullSeekBar.getProgress() - 15000);
    }

    /**
     * 跳转到进度条当前的位置
     */
    public void seekToProgress() {
        // Seeks the player to the seek bar's value, which is in milliseconds, the same unit
        // updateProgress writes into the bar.
        seekTo(fullSeekBar.getProgress());
    }

    /**
     * Places the current-time label along the 1680-unit track in proportion to progress. For
     * example, progress 30000 of max 60000 gives a leftMargin of 840, so the label sits at 847
     * after the offset of 7. A max of 0 is treated as 1 to avoid dividing by zero, and the long
     * multiply keeps 1680 * progress from overflowing an int for long videos.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //监控拖动，只改变坐标位置，不修改播放状态
        int max = seekBar.getMax() == 0 ? 1 : seekBar.getMax();
        int leftMargin = (int) (1680L * progress / max);
        ScreenAdapter.setScaledLayout(fullCurrentPosRl, 120, 68, 7 + leftMargin, 0, 0, 84);
        if (date == null) {
            date = new Date();
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // Formats the label as mm:ss with the same lazily built UTC formatter that updateProgress
        // uses.
        date.setTime(progress);
        fullCurrentPosTv.setText(dateFormat.format(date));
    }

    /**
     * Walks up every ancestor and asks each one not to intercept touches, so a scrolling parent
     * cannot take over the drag. While the view is attached to a handler, it also removes pending
     * messages with the what code 364.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //手指拖住进度条开始拖动，不允许父控件拦截它的ACTION_MOVE事件
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        if (getHandler() != null) {
            getHandler().removeMessages(364);
        }

    }

    /**
     * Seeks only once the drag ends. While dragging, onProgressChanged just moves the label.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekTo(seekBar.getProgress());
    }

    /**
     * 设置视频标题
     *
     * @param title 视频标题
     */
    public void setTitle(String title) {
        this.title = title;
        // If the label has not been found yet, only the field is updated. errorFullScreen reads
        // the stored field as well.
        if (fullTitleTv != null) {
            fullTitleTv.setText(title);
        }
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The decoder in use: the play mode set in AppConfigUtils.
     */
    public int getDecodeType() {
        return AppConfigUtils.getPlayMode();
    }

    /**
     * Length of the video in seconds.
     */
    public int getVideoDuration() {
        // Integer division truncates, so 59999 ms gives 59.
        return (int) (getDuration() / 1000);
    }

    /**
     * Play position in seconds.
     */
    public int getPlayProgress() {
        // Reads getCurrentPosition rather than the getPosition used for the progress bars.
        return (int) (getCurrentPosition() / 1000);
    }

    /**
     * How far the video was watched, in milliseconds.
     */
    public long getWatchedTime() {
        return getCurrentPosition();
    }

    /**
     * False before any ad controller exists. Otherwise true while the controller is displaying or
     * about to display.
     */
    public boolean isAdShowing() {
        return adManager != null && (adManager.isDisplaying() || adManager.isBeforeDisplaying());
    }

    public void closeAd() {
        if (isAdShowing()) {
            adManager.close();
        }
    }

    /**
     * Does nothing unless the app config allows short-video ads, and returns early if an ad is
     * already up. Otherwise it hides the countdown row of the active layout, clears the
     * full-screen overlay and pauses clear playback. It then builds a new ad controller attached
     * to this view, hands it displayListener and opens it. Nothing in this method resumes playback
     * afterwards.
     */
    public void showAd(Context context,
                       AdDisplayListener displayListener) {
        if (AppConfigUtils.isShortVideoAdShown()) {
            if (isAdShowing()) {
                return;
            }
            if (isFullScreen()) {
                playFullScreen();
                if (fullCountdownLl != null) {
                    fullCountdownLl.setVisibility(GONE);
                }
            } else {
                if (halfCountdownLl != null) {
                    halfCountdownLl.setVisibility(GONE);
                }
            }
            if (isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                pause();
            }
            // Each call stores a new controller in adManager, so isAdShowing and closeAd only see
            // the latest one.
            adManager = AdContainerFactory.getInstance().createVideoPreAdContainer(context);
            adManager.setParentView(this);
            adManager.setOnAdDisplayListener(displayListener);
            adManager.open();
        }
    }

    /**
     * The layouts for the normal half-screen and full-screen modes, whose widget ids the two init
     * methods look up.
     */
    @Override
    protected int getNormalLayoutId() {
        return R.layout.view_short_half_screen_video;
    }

    @Override
    protected int getFullScreenLayoutId() {
        return R.layout.view_short_fullscreen_video;
    }

    /**
     * Callbacks from this view to its host: state changes, keys the view does not handle itself,
     * and button clicks. The two boolean methods report whether the key was consumed, and onKey
     * passes that answer back to the framework.
     */
    public interface PlayerActionListener {

        void onPlayStarted();

        void onPaused();

        void onCompleted();

        boolean onRightKey();

        boolean onDownKey();

        void onFavoriteClick();

        void onShareClick();

        void onFullscreenClick();

        void onBackKey();

        void onMenuKey();

        void onUpKey();
    }
}
