/*
 * A video player view built on HqPlayerView that shows a remote-style control overlay: status icon
 * and text, seek bar, current-position label, duration text, clarity button and a loading view.
 * The player calls the overridden *Normal callbacks on each state, and each one sets which overlay
 * parts are visible; the *FullScreen callbacks are empty. updateProgress feeds the seek bar, and
 * the bar's change callback moves and relabels the position tag. fastForward and rewind only move
 * the bar, and commitSeek or the end of a drag sends the final position through the optional
 * ClarityListener before seeking. Fields are assigned in initViews and used later without null
 * checks, so that method must run first.
 */
package com.tv.wellavex.ui.video.playvideo.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.HqPlayerView;
import com.tv.wellavex.utils.TimeFormatUtil;
import com.tv.wellavex.utils.layout.ScaleFacade;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 带清晰度按钮的HqPlayerView
 */

public class ClarityFullscreenVideoView extends HqPlayerView implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Status icon, switched between the pause, play, forward and backward drawables; clicking it
     * pauses or resumes depending on the player state.
     */
    private ImageView playStatusView;
    private TextView playStatusText;//播放器状态文字显示
    private SeekBar progressBar;//播放进度条
    private TextView durationText;//视频时间文字显示
    /**
     * Created in initViews and attached with showIn while stopped, completed or seeking, then
     * removed with hideFrom in other states; the isAttached checks keep it from being added or
     * removed twice.
     */
    private LoadingView loadingDialog;
    private RelativeLayout currentPosLayout;
    private TextView currentPosText;
    private Button clarityButton;
    private View menuHintView;//menu键提示View
    /**
     * Only errorNormal shows this in playStatusText; a null title displays as empty text.
     */
    private String title;
    /**
     * Optional; every call site checks for null, so with no listener, state events are dropped and
     * seeks go straight to onPositionChanged.
     */
    private ClarityListener listener;

    public ClarityFullscreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClarityFullscreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Re-applies the scaled layout to the ad container on every call before returning it.
     */
    public ViewGroup getAdView() {
        RelativeLayout relativeLayout = findViewById(R.id.view_clarity_fullscreen_video_adview);
        ScaleFacade.setScaledLayout(relativeLayout, 1010, 566, 456, 217, 0, 0);

        return relativeLayout;
    }

    @Override
    protected int getNormalLayoutId() {
        return R.layout.view_clarity_fullscreen_video;
    }

    @Override
    protected int getFullScreenLayoutId() {
        // No separate full-screen layout is used, which matches the empty *FullScreen callbacks.
        return 0;
    }

    @Override
    public void initViews() {
        super.initViews();

        // onTouch consumes every touch on this view and toggles the controls on ACTION_UP.
        setOnTouchListener(this);

        playStatusView = findViewById(R.id.view_clarity_fullscreen_video_play_status_iv);
        ScreenAdapter.setZoomMargins(playStatusView, 188, 188, 0, 400);
        playStatusView.setOnClickListener(this);

        playStatusText = findViewById(R.id.view_clarity_fullscreen_video_play_status_tv);
        ScreenAdapter.setZoomMargins(playStatusText, -2, -2, 0, 30);
        ScreenAdapter.setTextSize(playStatusText, 28);
        playStatusText.setShadowLayer(ScreenAdapter.toPxWidth(5), 0, 0, getResources().getColor(R.color.black));

        progressBar = findViewById(R.id.view_clarity_fullscreen_video_seek_bar);
        ScreenAdapter.setZoomLayout(progressBar, 0, 56, 67, 68, 0, 48);
        progressBar.setPadding(0, ScreenAdapter.toPxHeight(20), 0, ScreenAdapter.toPxHeight(20));
        // Fires for programmatic setProgress too, so updateProgress, fastForward, rewind and
        // onPositionChanged all move the position label.
        progressBar.setOnSeekBarChangeListener(this);

        durationText = findViewById(R.id.view_clarity_fullscreen_video_duration_tv);
        ScreenAdapter.setZoomMargins(durationText, -2, -2, 50, 0);
        ScreenAdapter.setTextSize(durationText, 30);

        clarityButton = findViewById(R.id.view_clarity_fullscreen_video_duration_clarity_btn);
        ScreenAdapter.setZoomLayout(clarityButton, 148, 88, 20, 0, 40, 0);
        ScreenAdapter.setTextSize(clarityButton, 28);
        clarityButton.setShadowLayer(ScreenAdapter.toPxWidth(5), 0, 0, getResources().getColor(R.color.black));
        clarityButton.setOnClickListener(this);

        currentPosLayout = findViewById(R.id.view_clarity_fullscreen_video_current_pos_rl);
        ScreenAdapter.setZoomLayout(currentPosLayout, 120, 68, 7, 0, 0, 84);

        currentPosText = findViewById(R.id.view_clarity_fullscreen_video_current_pos_tv);
        currentPosText.setPadding(ScreenAdapter.toPxWidth(5), 0, ScreenAdapter.toPxWidth(5), 0);
        ScreenAdapter.setTextSize(currentPosText, 28);

        menuHintView = findViewById(R.id.view_clarity_fullscreen_video_menu_hint);
        ScreenAdapter.setZoomLayout(menuHintView, 318, 44, 0, 23, 0, 0);

        // Not attached yet; state callbacks attach and detach it.
        loadingDialog = new LoadingView(getContext());
    }

    @Override
    protected void playNormal() {
        // While playing, the whole overlay is hidden, including the loading view.
        playStatusView.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        if (loadingDialog.isAttached())
            loadingDialog.hideFrom(this);

        clarityButton.setVisibility(GONE);
    }

    @Override
    protected void playFullScreen() {

    }

    @Override
    protected void pauseNormal() {
        // The icon shows the action a click would take: pause while playing, play while paused;
        // any other state keeps the previous image.
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW || getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
            playStatusView.setImageResource(R.drawable.sel_pause);
        } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            playStatusView.setImageResource(R.drawable.sel_play);
        }

        playStatusView.setVisibility(VISIBLE);
        playStatusText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        if (loadingDialog.isAttached())
            loadingDialog.hideFrom(this);
        clarityButton.setVisibility(VISIBLE);
    }

    @Override
    protected void pauseFullScreen() {

    }

    @Override
    protected void stopNormal() {
        playStatusView.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        // Stopped and completed states show only the loading view.
        if (!loadingDialog.isAttached()) {
            loadingDialog.showIn(this);
        }
        clarityButton.setVisibility(GONE);
    }

    @Override
    protected void stopFullScreen() {

    }

    @Override
    protected void completeNormal() {
        playStatusView.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        currentPosLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        if (!loadingDialog.isAttached())
            loadingDialog.showIn(this);
        clarityButton.setVisibility(GONE);
    }

    @Override
    protected void completeFullScreen() {

    }

    @Override
    protected void seekNormal() {
        playStatusView.setVisibility(GONE);
        playStatusText.setVisibility(GONE);
        // Seeking keeps the bar and times visible and also shows the loading view until the player
        // reports another state.
        progressBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        if (!loadingDialog.isAttached())
            loadingDialog.showIn(this);
        clarityButton.setVisibility(VISIBLE);
    }

    @Override
    protected void seekFullScreen() {

    }

    @Override
    protected void errorNormal() {
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW || getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
            playStatusView.setImageResource(R.drawable.sel_pause);
        } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            playStatusView.setImageResource(R.drawable.sel_play);
        }
        playStatusView.setVisibility(VISIBLE);
        // Focus goes to the status icon so a click or key press can resume or pause right away.
        playStatusView.requestFocus();

        playStatusText.setText(this.title);
        playStatusText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        currentPosLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        if (loadingDialog.isAttached())
            loadingDialog.hideFrom(this);
        clarityButton.setVisibility(VISIBLE);
    }

    @Override
    protected void errorFullScreen() {

    }

    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        // super runs first; only preparing, playing, paused and completed reach the listener, and
        // other states are not forwarded.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case PLAYER_STATE_PREPARING:
                if (this.listener != null) {
                    this.listener.onPreparing();
                }
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                if (this.listener != null) {
                    this.listener.onPlaying();
                }
                break;
            case PLAYER_STATE_PAUSED:
                if (this.listener != null) {
                    this.listener.onPaused();
                }
                break;
            case PLAYER_STATE_COMPLETED:
                if (this.listener != null) {
                    this.listener.onCompleted();
                }
                break;
        }
    }

    /**
     * 更新播放进度和时间
     */
    @Override
    protected void updateProgress(int delZPosition) {
        // Duration and position are long and cast to int, so the bar uses the player's time unit,
        // the same unit STEP_TIME and formatDuration work in.
        progressBar.setMax((int) getDuration());
        progressBar.setProgress((int) getCurrentPosition());
        // Sets how far the bar moves per key press, separate from the fixed STEP_TIME used by
        // fastForward and rewind.
        progressBar.setKeyProgressIncrement(delZPosition);
        durationText.setText(TimeFormatUtil.INSTANCE.formatDuration(getDuration()));

        if (this.listener != null) {
            this.listener.onProgressUpdated();
        }
    }

    /**
     * Amount fastForward adds to, or rewind takes from, the bar's progress on each call.
     */
    private static final int STEP_TIME = 15000;

    /**
     * 快进
     */
    public void fastForward() {
        // After startSeek, if the state is already PLAYER_STATE_SEEKING_SHOW, continueSeek runs
        // and the overlay is left as is; otherwise the forward overlay is drawn and the loading
        // view removed.
        startSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            continueSeek();
        } else {
            playStatusView.setImageResource(R.drawable.ic_forward);//快进
            playStatusView.setVisibility(VISIBLE);
            playStatusText.setText("快进");
            playStatusText.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            clarityButton.setVisibility(VISIBLE);
            currentPosLayout.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            if (loadingDialog.isAttached()) {
                loadingDialog.hideFrom(this);
            }
        }

        // Only the bar moves; the player position changes later in commitSeek. SeekBar clamps to
        // its range: progress 50000 with max 60000 becomes 60000, not 65000.
        progressBar.setProgress(progressBar.getProgress() + STEP_TIME);
    }

    /**
     * 快退
     */
    public void rewind() {
        startSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            continueSeek();
        } else {
            playStatusView.setImageResource(R.drawable.ic_backward);//快退
            playStatusView.setVisibility(VISIBLE);
            playStatusText.setText("快退");
            playStatusText.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            clarityButton.setVisibility(VISIBLE);
            currentPosLayout.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            if (loadingDialog.isAttached()) {
                loadingDialog.hideFrom(this);
            }
        }

        // Clamped at zero: progress 5000 minus 15000 gives 0.
        progressBar.setProgress(progressBar.getProgress() - STEP_TIME);
    }

    /**
     * The listener gets the bar position first; if onSeekIntercept returns true the view does not
     * seek, otherwise onPositionChanged applies it.
     */
    public void commitSeek() {
        if (this.listener != null && this.progressBar != null) {
            if (this.listener.onSeekIntercept(this.progressBar.getProgress())) {
                return;
            }
        }

        onPositionChanged(this.progressBar.getProgress());
    }

    @Override
    public void onPositionChanged(long position) {
        super.onPositionChanged(position);

        // Syncs the bar to the new position, which also moves the position label through
        // onProgressChanged.
        this.progressBar.setProgress((int) position);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.view_clarity_fullscreen_video_duration_clarity_btn) {
            if (this.listener != null) {
                this.listener.onClarityClick(v);
                // The controls are dismissed only when a listener handled the click.
                dismissControls();
            }
        } else if (i == R.id.view_clarity_fullscreen_video_play_status_iv) {
            // Clicks in any state other than playing or paused do nothing.
            if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW || getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
                pause();
            } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                resume();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // Avoids division by zero while the duration is still 0.
        max = max == 0 ? 1 : max;
        // 当前位置标签跟随进度移动，按1920设计宽度换算
        int labelOffset = (int) (seekBar.getMeasuredWidth() * 1920L * progress / ScreenAdapter.screenWidth / max);

        // Example: bar width 960 px, screenWidth 960, progress 30000 of 60000 gives
        // 960*1920*30000/960/60000 = 960 design units, so the label sits at 967; the 1920L keeps
        // the product in long arithmetic, as it exceeds int range.
        ScreenAdapter.setZoomLayout(currentPosLayout, 120, 68, labelOffset + 7, 0, 0, 84);
        // The label shows the bar's progress, not the player position, so it previews a seek
        // before it is committed.
        currentPosText.setText(TimeFormatUtil.INSTANCE.formatDuration(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 确保父容器不拦截滑动事件
        ViewParent parent = getParent();
        // Walks every ancestor, not just the direct parent, so no container steals the drag.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }

        // getHandler() is null while the view is not attached to a window, and cancelHideMenu is
        // skipped then.
        if (getHandler() != null) {
            cancelHideMenu();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Same intercept-then-seek path as commitSeek, run when a drag ends.
        int progress = seekBar.getProgress();
        if (this.listener != null) {
            if (this.listener.onSeekIntercept(progress)) {
                return;
            }
        }

        onPositionChanged(progress);
    }

    @Override
    public long getDuration() {
        return super.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return super.getCurrentPosition();
    }

    public void hideMenuHint() {
        // Nothing in this class shows the hint again once hidden.
        this.menuHintView.setVisibility(GONE);
    }

    public void setMenuHintBackground(@DrawableRes int resId) {
        this.menuHintView.setBackgroundResource(resId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClarityText(String text) {
        clarityButton.setText(text);
    }

    public void requestPlayFocus() {
        playStatusView.requestFocus();
    }

    public void requestClarityFocus() {
        clarityButton.requestFocus();
    }

    public boolean hasClarityFocus() {
        return clarityButton.hasFocus();
    }

    public void setListener(ClarityListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            toggleControls();
        }
        // Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP to this
        // listener.
        return true;
    }


    /**
     * Callbacks from the view to its host; every method is called only when a listener is set.
     */
    public interface ClarityListener {

        void onPreparing();

        void onPlaying();

        void onPaused();

        void onCompleted();

        void onProgressUpdated();

        void onClarityClick(View v);

        /**
         * Returning true means the listener handles the seek and the view skips onPositionChanged.
         */
        boolean onSeekIntercept(int position);
    }
}
