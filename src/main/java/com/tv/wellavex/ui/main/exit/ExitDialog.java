/*
 * Builds a full-screen exit dialog entirely in code and positions every view with ScreenAdapter.
 * It shows a recommended movie, an ad image or a plain leave message above leave and stay buttons.
 * bindInfo needs the views and presenter that onCreate creates, while showTip simply returns if
 * they are missing. For a movie, bindInfo sends a collect-info request whose callback later calls
 * setCollected or showTipFallback. Leaving reports a statistic, dismisses and notifies the
 * OnExitListener; staying or pressing Back only dismisses.
 */
package com.tv.wellavex.ui.main.exit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.MainExitInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.favorite.FavoriteView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class ExitDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private Button leaveButton;
    private Button stayButton;
    private TextView commentView;
    private TextView playCountView;
    private TextView scoreView;
    private TextView titleView;
    private ImageView posterView;
    private Button watchButton;
    private RelativeLayout contentLayout;
    private RelativeLayout rootLayout;
    private FavoriteView collectView;
    private TextView messageView;
    private ImageView tipImage;
    private OnExitListener listener;
    private CollectPresenter collectPresenter;

    public ExitDialog(Context context) {
        super(context, R.style.FullDialog);
    }

    /**
     * Set by bindInfo, and onClick checks it before opening the detail page.
     */
    private MainExitInfoEntity exitInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectPresenter = new CollectPresenter(this);
        // buildLayout has to come first, because the text sizes, listeners, styles and texts that
        // follow all dereference the views it creates.
        buildLayout();
        applyTextSizes();
        bindListeners();
        applyStyles();
        bindTexts();
    }

    private void bindTexts() {

        watchButton.setText("去看看");
        messageView.setText("真的要离开我了吗，还有很多好看的影片呢..");
        leaveButton.setText("狠心离开");
        stayButton.setText("再看一会儿");

    }

    private void applyStyles() {

        // ARGB semi-transparent black drawn behind everything else.
        rootLayout.setBackgroundColor(0x55000000);
        scoreView.setTextColor(AppResUtils.getColorRes(R.color.color_cccccc));
        playCountView.setTextColor(AppResUtils.getColorRes(R.color.color_cccccc));
        commentView.setTextColor(AppResUtils.getColorRes(R.color.color_cccccc));
        watchButton.setTextColor(Color.WHITE);
        titleView.setTextColor(Color.WHITE);
        leaveButton.setTextColor(Color.WHITE);
        messageView.setTextColor(Color.WHITE);
        stayButton.setTextColor(Color.WHITE);
        // Leave starts with the focused drawable because showMovie and showTip move focus to it.
        // onFocusChange swaps the drawables as focus moves.
        ImageBackgroundUtils.setBackgroundRes(stayButton, R.drawable.exit_button);
        ImageBackgroundUtils.setBackgroundRes(leaveButton, R.drawable.exit_button_focus);
        ImageBackgroundUtils.setBackgroundRes(watchButton, R.drawable.btn_collection_normal);
        ImageBackgroundUtils.setBackgroundRes(tipImage, R.drawable.exit_tip);

    }

    private void bindListeners() {

        // collectView gets only a key listener here; its D-pad moves are handled in onKey.
        watchButton.setOnFocusChangeListener(this);
        collectView.setOnKeyListener(this);
        stayButton.setOnFocusChangeListener(this);
        stayButton.setOnClickListener(this);
        leaveButton.setOnFocusChangeListener(this);
        leaveButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);

    }

    private void applyTextSizes() {

        ScreenAdapter.setScaledTextSize(watchButton, 32);
        ScreenAdapter.setScaledTextSize(commentView, 30);
        ScreenAdapter.setScaledTextSize(titleView, 46);
        ScreenAdapter.setScaledTextSize(scoreView, 30);
        ScreenAdapter.setScaledTextSize(playCountView, 30);
        ScreenAdapter.setScaledTextSize(messageView, 36);
        ScreenAdapter.setScaledTextSize(leaveButton, 30);
        ScreenAdapter.setScaledTextSize(stayButton, 30);

    }

    /**
     * Children are added in drawing order: the dimmed background, then the movie card, then the
     * tip image, message and buttons on top of the card.
     */
    private void buildLayout() {
        rootLayout = new RelativeLayout(getContext());
        this.setContentView(rootLayout);
        Window window = getWindow();
        if (window != null) {
            // The dialog window fills the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.dialogAnimScale);
        }
        // 背景
        View backGround = new View(getContext());
        ImageBackgroundUtils.setBackgroundRes(backGround, R.color.translucent_black_20);
        backGround.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(backGround);

        contentLayout = new RelativeLayout(getContext());
        rootLayout.addView(contentLayout);
        // contentLayout groups the poster, texts and both card buttons, so showTip can hide the
        // whole card with one call.
        ScreenAdapter.setScaledLayout(contentLayout, 1010, 566, 456, 217, 0, 0);
        {
            posterView = new ImageView(getContext());
            contentLayout.addView(posterView);
            ScreenAdapter.setScaledLayout(posterView, 340, 448, 77, 49, 0, 0);
            posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            titleView = new TextView(getContext());
            contentLayout.addView(titleView);
            ScreenAdapter.setScaledLayout(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 477, 47, 0, 0);
            titleView.setGravity(Gravity.CENTER);

            scoreView = new TextView(getContext());
            contentLayout.addView(scoreView);
            ScreenAdapter.setScaledLayout(scoreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 477, 123, 0, 0);
            scoreView.setGravity(Gravity.CENTER);

            playCountView = new TextView(getContext());
            contentLayout.addView(playCountView);
            ScreenAdapter.setScaledLayout(playCountView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 477, 173, 0, 0);

            commentView = new TextView(getContext());
            contentLayout.addView(commentView);
            ScreenAdapter.setScaledLayout(commentView, 460, 228, 477, 246, 0, 0);
            commentView.setLines(5);
            commentView.setEllipsize(TextUtils.TruncateAt.END);

            watchButton = new Button(getContext());
            contentLayout.addView(watchButton);
            ScreenAdapter.setScaledLayout(watchButton, 202, 98, 487, 418, 0, 0);
            watchButton.setPadding(0, SizeConverter.toHeightPx(-1), 0, 0);
            watchButton.setGravity(Gravity.CENTER);

            {
                collectView = new FavoriteView(getContext(), ExitDialog.this);
                contentLayout.addView(collectView);
                ScreenAdapter.setScaledLayout(collectView, 202, 98, 713, 418, 0, 0);
                collectView.setGravity(Gravity.CENTER);
            }

        }

        tipImage = new ImageView(getContext());
        rootLayout.addView(tipImage);
        ScreenAdapter.setScaledLayout(tipImage, 1060, 656, 430, 172, 0, 0);
        // The tip image and message start hidden. showTip reveals them and showMovie hides them
        // again.
        tipImage.setVisibility(View.GONE);

        messageView = new TextView(getContext());
        rootLayout.addView(messageView);
        ScreenAdapter.setScaledLayout(messageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 611, 548, 0, 0);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);

        leaveButton = new Button(getContext());
        rootLayout.addView(leaveButton);
        ScreenAdapter.setScaledLayout(leaveButton, 212, 102, 736, 795, 0, 0);
        leaveButton.setPadding(SizeConverter.toWidthPx(45), SizeConverter.toHeightPx(-1), 0, 0);
        leaveButton.setGravity(Gravity.CENTER_VERTICAL);

        stayButton = new Button(getContext());
        rootLayout.addView(stayButton);
        ScreenAdapter.setScaledLayout(stayButton, 212, 102, 974, 795, 0, 0);
        stayButton.setPadding(SizeConverter.toWidthPx(2), SizeConverter.toHeightPx(1), 0, 0);

    }

    /**
     * The early return covers calls before onCreate. messageView is not checked because
     * buildLayout creates it together with the other three views. Focus goes to leave, so one OK
     * press exits.
     */
    public void showTip() {
        if (leaveButton == null || contentLayout == null || tipImage == null) {
            return;
        }
        leaveButton.requestFocus();
        contentLayout.setVisibility(View.GONE);
        tipImage.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * A null entity keeps the previous state. A type other than "1" or "2" stores the entity but
     * changes no view.
     */
    public void bindInfo(MainExitInfoEntity info) {
        if (info == null) {
            return;
        }
        exitInfo = info;
        String type = exitInfo.getType();
        if ("2".equals(type)) {
            showAd();
        } else if ("1".equals(type)) {
            String uniqueId = exitInfo.getAid();
            if (collectView != null) {
                collectView.setData(uniqueId);
            }
            // showMovie runs after the request is sent and resets collectView to not collected;
            // only the callback's setCollected sets it to true.
            collectPresenter.requestCollect(uniqueId, "1");
            showMovie();
        }

    }

    private void showMovie() {
        contentLayout.setVisibility(View.VISIBLE);
        tipImage.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        setContentVisibility(View.VISIBLE);
        // Restores the movie poster size, because showAd resizes posterView to 1010 by 536.
        ScreenAdapter.setScaledLayout(posterView, 340, 448, 77, 49, 0, 0);

        ImageBackgroundUtils.setBackgroundRes(contentLayout, R.drawable.bg_back_recommend);

        bindTitle();
        bindPlayCount();

        commentView.setText(TextUtils.isEmpty(exitInfo.getComment()) ? getContext().getResources().getString(R.string.movie_no) :
                exitInfo.getComment());
        bindScore();

        collectView.setCollected(false);

        ImageLoader2.getInstance().loadImage(exitInfo.getPic(), posterView, R.drawable.exit_app_dialog_samll_default);

        leaveButton.requestFocus();
    }

    /**
     * INVISIBLE hides the texts and buttons but keeps their space, and the poster is widened to
     * fill the card. An ad with no image URL falls back to the tip, which hides the card.
     */
    private void showAd() {
        setContentVisibility(View.INVISIBLE);
        ImageBackgroundUtils.setBackgroundRes(contentLayout, R.drawable.bg_exit_ad);
        ScreenAdapter.setScaledSize(posterView, 1010, 536);

        // 广告
        if (TextUtils.isEmpty(exitInfo.getImg())) {
            showTip();
        } else {
            ImageLoader.loadFitXY(exitInfo.getImg(), posterView, 0);
        }
    }

    private void bindScore() {
        String score = exitInfo.getScore();
        // "-1" hides the score, while an empty value, "0" or "0.0" shows 6.0. For score "8.5", msg
        // is "评分：8.5分" with length 7, and the colour spans from index 3 to 7, covering "8.5分".
        if ("-1".equals(score)) {
            scoreView.setVisibility(View.INVISIBLE);
        } else {
            String prefix = "评分：";
            String postfix = "分";

            String msg = prefix + (TextUtils.isEmpty(score) || "0".equals(score)
                    || "0.0".equals(score) ? "6.0" : score) + postfix;
            SpannableString sp = new SpannableString(msg);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffaa00")), prefix.length(), msg.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            scoreView.setText(sp);
        }
    }

    private void bindPlayCount() {
        String prefix = "播放次数：";
        String postfix = "次";

        String msg = prefix + (TextUtils.isEmpty(exitInfo.getAllnum()) ? getContext().getResources().getString(R.string.movie_no) :
                exitInfo.getAllnum()) + postfix;
        SpannableString sp = new SpannableString(msg);
        // Ending the span at length minus 1 leaves the postfix uncoloured. For allnum "120", msg
        // is "播放次数：120次" with length 9, so the span covers indexes 5 to 8, which is "120".
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffaa00")), prefix.length(), msg.length() - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        playCountView.setText(sp);
    }

    private void bindTitle() {
        {
            String title = exitInfo.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = getContext().getResources().getString(R.string.movie_no);
            } else if (title.length() > 8) {
                title = title.substring(0, 7) + "...";
            }
            titleView.setText(title);
        }
    }

    /**
     * posterView is left out, so the ad image stays visible while the texts and buttons are
     * hidden.
     */
    private void setContentVisibility(int visibility) {
        titleView.setVisibility(visibility);
        playCountView.setVisibility(visibility);
        commentView.setVisibility(visibility);
        scoreView.setVisibility(visibility);
        collectView.setVisibility(visibility);
        watchButton.setVisibility(visibility);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == stayButton || v == leaveButton) {
            ImageBackgroundUtils.setBackgroundRes(v, hasFocus ? R.drawable.exit_button_focus :
                    R.drawable.exit_button);
        }
        if (v == watchButton) {
            ImageBackgroundUtils.setBackgroundRes(v, hasFocus ? R.drawable.btn_collection_focus :
                    R.drawable.btn_collection_normal);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leaveButton) {
            leave();
        } else if (v == stayButton) {
            dismiss();
        } else if (v == watchButton) {
            if (exitInfo != null) {
                watchDetail();
            }
        }
    }

    private void watchDetail() {
        StatisticsReporter.getInstance().reportEvent("click_exit_watch");
        DetailActivity.startWithPayType(getContext(), exitInfo.getAid(), "");
        dismiss();
    }

    /**
     * The dialog is dismissed before onLeave runs, so the listener sees it already closed.
     */
    private void leave() {
        StatisticsReporter.getInstance().reportEvent("click_exit_leave");
        this.dismiss();
        if (listener != null) {
            listener.onLeave();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only collectView is handled. Down moves focus to stay, left moves it to watch, and every
        // other key returns false for default focus handling.
        if (v == collectView) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                stayButton.requestFocus();
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                watchButton.requestFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back only dismisses; unlike leave, it reports no event and does not call the listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Package-private entry that CollectCallback calls when the collect lookup gives no data or
     * fails.
     */
    void showTipFallback() {
        showTip();
    }

    /**
     * Called from CollectCallback with true only when the item type is "1"; collectView must
     * already exist, so onCreate has to have run.
     */
    void setCollected(boolean processed) {
        collectView.setCollected(processed);
    }

    public void setOnExitListener(OnExitListener listener) {
        this.listener = listener;
    }

    public interface OnExitListener {
        void onLeave();
    }
}
