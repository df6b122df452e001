/*
 * Message detail card showing a poster, title and body, plus either a download progress button or
 * a launch button, whose clicks go to an ActionListener. The card starts hidden. updateVisibility
 * shows it only for the type strings "1", "7" and "4", then posts FocusDownloadRunnable or
 * StatusRefreshRunnable 50 ms later; these choose which button is visible and focus it.
 * updateProgress copies an AppDownloadComb's status text and percentage onto the progress button
 * for the same types.
 */
package com.dalsaria.flames.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.ui.install.ImageLoader;
import com.dalsaria.flames.ui.install.ViewUtil;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;
import com.dalsaria.flames.ui.base.view.FlaTextView;

public class MessageDetailItemView extends FlaRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private FlaImageView posterView;
    private FlaTextView titleView;
    private FlaTextView contentView;
    /**
     * Package-visible so the posted runnables can toggle these views and request focus.
     */
    FlaRelativeLayout downloadLayout;
    FlaPureColorRoundRectProgressBar downloadButton;
    FlaTextView launchButton;
    private ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public MessageDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // ARGB int with alpha 125 and zero RGB, giving a semi-transparent black backdrop.
        setBackgroundColor(125 << 24);
        ViewUtil.hide(this);
        // Inflating into this view attaches the children, so the findViewById lookups below must
        // come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.fla_item_message_detail, this);

        posterView = findViewById(R.id.fla_item_message_detail_img_view);
        titleView = findViewById(R.id.fla_item_message_detail_content_Title);
        contentView = findViewById(R.id.fla_item_message_detail_content);

        downloadLayout = findViewById(R.id.fla_item_message_detail_download_rl);
        downloadButton = findViewById(R.id.fla_item_message_detail_download_button);
        launchButton = findViewById(R.id.fla_item_message_detail_launch_detail_button);

        // The track is the progress color at alpha 0x7F, a faded version of the fill. The
        // secondary color fills the bar when progress is 0 and again when it reaches max.
        downloadButton.setTrackColor(0x7F43D887);
        downloadButton.setSecondaryColor(0xFF368FF1);
        downloadButton.setProgressColor(0xFF43D887);
        downloadButton.setTextColor(0xFFFFFFFF);
        downloadButton.setTextSize(34);
        downloadButton.setFocusable(true);
        downloadButton.setFocusable(true);
        launchButton.setFocusable(true);

        downloadButton.setOnClickListener(this);
        launchButton.setOnClickListener(this);

        downloadButton.setOnFocusChangeListener(this);
        launchButton.setOnFocusChangeListener(this);
    }

    public void loadImage(String url) {
        ImageLoader.getInstance().loadWithContext(
                getContext(),
                url,
                posterView,
                R.drawable.fla_logo_default
        );
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void updateVisibility(String sType, AppDownloadComb appDownloadComb) {
        if (TextUtil.isEquals(sType, "1") || TextUtil.isEquals(sType, "7")) {
            ViewUtil.show(this);
            // Posting defers the button switch and focus request by 50 ms on the view's message
            // queue, after the show call above has been handled.
            postDelayed(new FocusDownloadRunnable(this), 50);
        } else if (TextUtil.isEquals(sType, "4")) {
            ViewUtil.show(this);
            postDelayed(new StatusRefreshRunnable(this, appDownloadComb), 50);
        } else {
            ViewUtil.hide(this);
        }
    }


    public void updateProgress(String sType, AppDownloadComb appDownloadComb) {
        // Any other type leaves the button untouched.
        if (TextUtil.isEquals(sType, "1")
                || TextUtil.isEquals(sType, "7")
                || TextUtil.isEquals(sType, "4")) {
        } else {
            return;
        }

        downloadButton.setText(appDownloadComb.getAppStatusStr());
        int progress = appDownloadComb.getDownloadProgress();
        // Both 0 and 100 become 0 of 100, which draws the bar in its solid secondary color; values
        // between, such as 40, fill 40% of the width with the progress color over the track.
        if (progress==0||progress==100) {
            downloadButton.setProgress(0, 100);
        } else {
            downloadButton.setProgress(progress, 100);
        }

        EmAppStatusType ast = appDownloadComb.getEmAppStatusType();
        // For these statuses the bar is set to 100 of 100 whatever percentage was reported, which
        // draws the full secondary-colored fill.
        if (ast == EmAppStatusType.DOWNLOAD_COMPLETED || ast == EmAppStatusType.INSTALLED_RUN
                || ast == EmAppStatusType.UNINSTALLING ||
                ast == EmAppStatusType.INSTALL_WAITING ||
                ast == EmAppStatusType.INSTALLING) {

            downloadButton.setProgress(100, 100);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks on either button do nothing.
        if (listener == null) {
            return;
        }
        if (v == downloadButton) {
            listener.onDownloadClick();
        } else if (v == launchButton) {
            listener.onLaunchClick();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v == downloadButton) {
            highlightFocus(downloadButton, hasFocus);
        } else if (v == launchButton) {
            highlightFocus(launchButton, hasFocus);
        }
    }

    private void highlightFocus(View v, boolean hasFocus) {
    }

    public interface ActionListener {
        void onDownloadClick();

        void onLaunchClick();
    }
}
