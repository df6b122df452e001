/*
 * Shows one player or app entry on the detail screen as a focusable TV tile, with an icon, a name,
 * a status label and a download progress bar, all driven by a PlayerItemDetailController. bindData
 * fills the views from the controller and registers this view as its DetailStatusListener. The
 * controller then calls back with download entries, status refreshes and messages, and window
 * visibility changes attach or detach that listener. refreshPlayerState dims the tile when the app
 * is not installed, and asks DownloadAppStatusUtils whether to show the progress bar or the name
 * text. Focus changes toggle the focus ring and the focused copy of the status label, start or
 * stop scrolling, and switch the progress bar between full and half alpha.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelor.downloader.entities.DownloadEntry;
import com.nineoldandroids.view.ViewHelper;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ThreadUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailPlayerView extends LeanbackRelativeLayout<PlayerItemDetailController> implements PlayerItemDetailController.DetailStatusListener {
    private ImageView focusImage; // 焦点图
    private ImageView picImage;
    private ImageView tabStatusImage; // 状态
    private MarqueeTextView appNameText;
    private MarqueeTextView installStatusText;
    private MarqueeTextView installStatusFocusText;
    private ProgressBar progressBar; // 下载进度条
    /**
     * Last status read from DownloadAppStatusUtils. Both updateDownloadProgress and onClick
     * overwrite it.
     */
    private DownloadAppStatusUtils.EnumAppStatus appStatus = null;

    /**
     * While this is true, focus changes leave appNameText's alpha to refreshPlayerState. When
     * false, gaining focus sets it to 1.0 and losing focus drops it to 0.5 for entries whose type
     * is not 0.
     */
    private boolean fixedAppNameAlpha = true;
    /**
     * Cached in bindData so that onClick can look up the download status without walking the info
     * object again.
     */
    private String packageName;
    /**
     * Makes the first downloading event reset the bar to 0 of 1, once. Nothing resets the flag, so
     * later downloads on the same view skip that reset.
     */
    private boolean progressInitialized = false;

    public DetailPlayerView(Context context) {
        super(context);
        enableChildrenFocus();
    }

    /**
     * Inflates the tile layout and caches every child view. The constructor calls it, so the
     * fields are set before bindData or any focus callback uses them.
     */
    public void enableChildrenFocus() {
        addChildLayout(R.layout.view_detail_player);
        RelativeLayout relativeLayout = findViewById(R.id.view_detail_player_rl_root);
        // Scaling runs after inflation so that the whole inflated tree is adjusted to the screen.
        ScreenAdapter.scaleViewTree(this);

        focusImage = findViewById(R.id.view_detail_player_focus_img);
        focusImage.setScaleType(ImageView.ScaleType.FIT_XY);
        focusImage.setImageDrawable(DrawableUtils.createDefaultRectStrokeLayer(getContext()));
        // The focus ring starts hidden. onFocusGained shows it and onFocusLost hides it again.
        focusImage.setVisibility(INVISIBLE);

        picImage = findViewById(R.id.view_detail_player_pic_img);
        picImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tabStatusImage = findViewById(R.id.view_detail_player_tab_status_img);
        appNameText = findViewById(R.id.view_detail_player_appname_tv);
        appNameText.setIncludeFontPadding(false);
        appNameText.setGravity(Gravity.CENTER);
        // onFocusGained and onFocusLost invoke this same listener by hand, so the name scrolls
        // only while the tile has focus.
        appNameText.setOnChildFocusListener(DetailPlayerView.this::scheduleAppNameScroll);

        installStatusText = findViewById(R.id.view_detail_player_install_status_tv);
        installStatusFocusText = findViewById(R.id.view_detail_player_install_status_focus_tv);
        // The focused label's listener toggles scrolling on installStatusText, the unfocused
        // label, not on itself.
        installStatusFocusText.setOnChildFocusListener(DetailPlayerView.this::scheduleInstallStatusScroll);

        progressBar = findViewById(R.id.view_detail_player_progressBar);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS,1.1f, null, true);
    }


    private void scheduleAppNameScroll(boolean shouldNeed2Scroll) {
        // Posts the change through ThreadUtils, so it runs after the current focus callback
        // returns instead of inside it.
        ThreadUtils.post(() -> setAppNameScrolling(shouldNeed2Scroll));
    }

    private void setAppNameScrolling(boolean shouldNeed2Scroll) {
        appNameText.setHorizontallyScrolling(shouldNeed2Scroll);
    }

    private void scheduleInstallStatusScroll(boolean shouldNeed2Scroll) {
        ThreadUtils.post(() -> setInstallStatusScrolling(shouldNeed2Scroll));
    }

    private void setInstallStatusScrolling(boolean shouldNeed2Scroll) {
        installStatusText.setHorizontallyScrolling(shouldNeed2Scroll);
    }


    @Override
    public void bindData() {
        // Requires getPlayerItemDetail() to be non-null, because only data and info are checked.
        if (data == null || data.getPlayerItemDetail().getInfo()==null){
            return;
        }
        packageName = data.getPlayerItemDetail().getInfo().getPackname();
        // Type 0 shows the controller's anthology message and a fixed hover icon. Any other type
        // shows the app title, highlights its digits and loads the app icon with a default
        // placeholder.
        if (data.getPlayerItemDetail().getType() == 0) {
            installStatusText.setText(data.getViewModel().getAnthologyMsg());
            installStatusFocusText.setText(data.getViewModel().getAnthologyMsg());
            ImageBackgroundUtils.setImageRes(picImage, R.drawable.icon_player_hover);
        } else {
            installStatusText.setText(data.getPlayerItemDetail().getInfo().getApptitle());
            installStatusFocusText.setText(data.getPlayerItemDetail().getInfo().getApptitle());
            // Only the unfocused label gets coloured digits. installStatusFocusText keeps the
            // plain title.
            highlightDigits(installStatusText);
            if (data.getPlayerItemDetail().getInfo() != null) {
                ImageLoader.loadFitXY(data.getPlayerItemDetail().getInfo().getAppico(), picImage, R.drawable.detail_icon_default);
            }
        }

        // The label is hidden whenever the chosen text is empty, for example when there is no
        // anthology message.
        if (!TextUtils.isEmpty(installStatusText.getText().toString())) {
            installStatusText.setVisibility(VISIBLE);
        } else {
            installStatusText.setVisibility(INVISIBLE);
        }


        // The VIP badge wins over the prevue badge. With neither flag set, the badge view is
        // hidden.
        if (data.isVip()) {
            ImageBackgroundUtils.setImageRes(tabStatusImage, R.drawable.tab_pay);
            tabStatusImage.setVisibility(VISIBLE);
        } else if (data.isPrevue()) {
            ImageBackgroundUtils.setImageRes(tabStatusImage, R.drawable.tab_trailer);
            tabStatusImage.setVisibility(VISIBLE);
        } else {
            tabStatusImage.setVisibility(INVISIBLE);
        }

        // The same DRM info text is tested in refreshPlayerState to decide whether the focused
        // status label is hidden.
        appNameText.setText(data.getPlayerItemDetail().getDrm_info());

        // This lets controller callbacks such as onDownloadChanged and onStatusRefresh reach this
        // view.
        data.addListener(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Runs on every visibility change, before the listener is attached or detached, so a
        // window that becomes visible again shows the current install state.
        refreshPlayerState();
        if (data != null) {
            if (visibility == VISIBLE) {
                // Listening only while the window is visible keeps callbacks away from a hidden
                // tile.
                data.addListener(this);
            } else {
                data.removeListener(this);
            }
        }
    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.animateFocusIn(this);
        // Calls the name's own focus listener by hand to start the posted scroll.
        if (appNameText.getOnChildFocusListener() != null) {
            appNameText.getOnChildFocusListener().onChildFocusChanged(true);
        }
        // Has an effect only when installStatusText is visible. See setInstallStatusFocus.
        setInstallStatusFocus(true);
        focusImage.setVisibility(VISIBLE);
        if (!fixedAppNameAlpha) {
            ViewHelper.setAlpha(appNameText, 1.0f);
        }
        // The progress bar is fully opaque while focused and goes back to 0.5 in onFocusLost.
        progressBar.setAlpha(1.0f);
    }

    @Override
    protected void onFocusLost() {
        focusImage.setVisibility(INVISIBLE);
        setInstallStatusFocus(false);
        FocusAnimator.animateFocusOut(this);
        if (appNameText.getOnChildFocusListener() != null) {
            appNameText.getOnChildFocusListener().onChildFocusChanged(false);
        }
        if (!fixedAppNameAlpha) {
            // Type 0 entries keep full name alpha even when unfocused.
            if (data.getPlayerItemDetail().getType() != 0) {
                ViewHelper.setAlpha(appNameText, 0.5f);
            }
        }
        progressBar.setAlpha(0.5f);
    }

    private void refreshPlayerState() {
        // Same guard as bindData, so it does nothing until an entry with info is bound.
        if (data == null || data.getPlayerItemDetail().getInfo() == null) {
            return;
        }
        // An installed app shows at full alpha and never shows the progress bar. An uninstalled
        // one is dimmed to 0.4, and its bar is chosen by updateDownloadProgress.
        if (data.isInstalled()) {
            ViewHelper.setAlpha(picImage, 1.0f);
            ViewHelper.setAlpha(appNameText, 1.0f);
            ViewHelper.setAlpha(installStatusText, 1.0f);
            progressBar.setVisibility(INVISIBLE);
            // Both branches show installStatusText. Empty DRM info hides the focused label,
            // otherwise the focused label is shown only if the tile currently has focus.
            if (TextUtils.isEmpty(data.getPlayerItemDetail().getDrm_info())) {
                installStatusText.setVisibility(VISIBLE);
                installStatusFocusText.setVisibility(INVISIBLE);
            } else {
                installStatusText.setVisibility(VISIBLE);
                if (hasFocus()) {
                    installStatusFocusText.setVisibility(VISIBLE);
                }
            }
        } else {
            ViewHelper.setAlpha(picImage, 0.4f);
            ViewHelper.setAlpha(appNameText, 0.4f);
            ViewHelper.setAlpha(installStatusText, 0.4f);
            // An uninstalled entry with an empty status text leaves both labels' visibility
            // unchanged.
            if (!TextUtils.isEmpty(installStatusText.getText().toString())) {
                installStatusText.setVisibility(VISIBLE);
                if (hasFocus()) {
                    installStatusFocusText.setVisibility(VISIBLE);
                }
            }
            updateDownloadProgress();
        }
    }


    // 设置按钮焦点态
    public void setInstallStatusFocus(boolean isGainFocus) {
        // Does nothing while installStatusText is hidden, so a hidden status never gets a visible
        // focused twin.
        if (installStatusText.getVisibility() == VISIBLE) {
            if (isGainFocus) {
                installStatusFocusText.setVisibility(VISIBLE);
                FocusAnimator.animateSlide(installStatusFocusText,62,0,200);
            } else {
                installStatusFocusText.setVisibility(INVISIBLE);
            }
            if (installStatusFocusText.getOnChildFocusListener() != null) {
                // Starts or stops scrolling of installStatusText through the listener set in
                // enableChildrenFocus.
                installStatusFocusText.getOnChildFocusListener().onChildFocusChanged(isGainFocus);
            }
        }
    }


    private void updateDownloadProgress() {
        // Looks up the status by package name and app id. Each branch decides whether the bar or
        // the name text is visible, never both.
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(data.getPlayerItemDetail().getInfo().getPackname(),
                data.getPlayerItemDetail().getInfo().getAppid());
        switch (appStatus) {
            case AppStatus_downloadTask_wait://等待中
                // Waiting shows an empty bar at 0 of 1. Downloaded shows a full bar at 1 of 1.
                progressBar.setProgress(0);
                progressBar.setMax(1);
                progressBar.setVisibility(VISIBLE);
                appNameText.setVisibility(INVISIBLE);
                break;
            case AppStatus_downloadTask_downloaded://已下载
                progressBar.setProgress(1);
                progressBar.setMax(1);
                progressBar.setVisibility(VISIBLE);
                appNameText.setVisibility(INVISIBLE);
                break;
            // Leaves progress and max as they are, so the values pushed by handleDownloadEntry
            // stay on screen.
            case AppStatus_downloadTask_downloading:
                progressBar.setVisibility(VISIBLE);
                appNameText.setVisibility(INVISIBLE);
                break;
            default:
                // Any other status hides the bar and brings the name back.
                progressBar.setVisibility(INVISIBLE);
                appNameText.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(boolean byTouch) {
        // Forwards to the controller whatever byTouch holds.
        data.onKeyOk();

        // When the controller reports status 2 and the download tool still says idle, an empty bar
        // appears at once instead of waiting for the first download callback.
        if (data.getAppStatus() == 2) {
            appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packageName, data.getPlayerItemDetail().getInfo().getAppid());
            if (appStatus == DownloadAppStatusUtils.EnumAppStatus.AppStatus_downloadTask_idle) {
                progressBar.setProgress(0);
                progressBar.setMax(1);
                progressBar.setVisibility(VISIBLE);
                appNameText.setVisibility(INVISIBLE);
            }
        }

    }

    /**
     * The up, menu, back, left, down and right keys take no action on this tile.
     */
    @Override
    public void onUpKey() {

    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void onRightKey() {

    }

    @Override
    public void draw(Canvas canvas) {
        // Only delegates. Nothing extra is drawn.
        super.draw(canvas);
    }

    @Override
    public void onDownloadChanged(DownloadEntry entry) {
        handleDownloadEntry(entry);
    }

    private void handleDownloadEntry(DownloadEntry entry) {
        // An error only zeroes the progress, and the bar's visibility stays as it was.
        switch (entry.status) {
            case error:
                progressBar.setProgress(0);
                break;
            case downloading:
                // The reset happens once, before the real totals are applied below.
                if (!progressInitialized) {
                    progressBar.setProgress(0);
                    progressBar.setMax(1);
                    progressInitialized = true;
                }
                // Max is set before progress because ProgressBar clamps progress to the current
                // max. With a max of 1, a progress of 500 would be cut to 1. With totalLength 2000
                // and currentLength 500, the bar shows a quarter.
                progressBar.setMax(entry.totalLength);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(entry.currentLength);
                // The status label is hidden while bytes arrive, so it does not overlap the bar.
                installStatusText.setVisibility(INVISIBLE);
                break;
            case completed:
                // Progress 1 is set first and max then shrinks to 1, giving a full bar whatever
                // the previous max was.
                progressBar.setProgress(1);
                progressBar.setMax(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusRefresh() {
        refreshPlayerState();
    }

    // 提示信息
    @Override
    public void onMessage(String msg) {
        // An empty message keeps the old text but hides the label.
        if (!TextUtils.isEmpty(msg)) {
            installStatusText.setText(msg);
        }
        installStatusText.setVisibility(TextUtils.isEmpty(msg) ? INVISIBLE : VISIBLE);
    }

    /**
     * Reads the view's current text, so it must run after setText. It colours each digit and each
     * '-' with a fixed colour, one character at a time. For example, "Ep 12-3" gets spans at
     * indices 3, 4, 5 and 6. Character.isDigit also matches non-ASCII digits.
     */
    public void highlightDigits(TextView tv) {
        if (tv == null)
            return;


        String text = tv.getText().toString();

        if (TextUtils.isEmpty(text)) {
            return;
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(text);

        if (TextUtils.isEmpty(text))
            return;


        List<Integer> digitCharSeq = new ArrayList<>();

        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i)) || "-".equals(String.valueOf(text.charAt(i)))) {
                digitCharSeq.add(i);
            }
        }

        for (int i = 0; i < digitCharSeq.size(); i++) {
            // A span object attached a second time is moved, not copied, so each character needs
            // its own span instance.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
            sp.setSpan(foregroundColorSpan, digitCharSeq.get(i), digitCharSeq.get(i) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv.setText(sp);
    }
}
