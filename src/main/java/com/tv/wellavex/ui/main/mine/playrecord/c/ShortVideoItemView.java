/*
 * Tile for one short-video history entry. It inflates its layout, scales its children to the
 * screen and shows the cover and title. On focus it swaps the icon to its focus drawable and
 * reveals a focus title panel. Its data arrives through the base class's data field, which
 * bindData reads. A click opens the series screen for the entry.
 */
package com.tv.wellavex.ui.main.mine.playrecord.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

public class ShortVideoItemView extends LeanbackRelativeLayout<ShortVideoHistoryRecordInfo.ItemsBean> {
    private TextView titleView;
    private ImageView coverImage;
    private RelativeLayout rootLayout;
    private RelativeLayout focusTitleRoot;
    private ImageView focusIcon;
    private TextView focusTitleView;

    public ShortVideoItemView(Context context) {
        super(context);
        onStatusRefresh();
    }

    /**
     * The order matters: views must be found before enableChildrenFocus sizes them, and focus
     * handling is applied last, passing 1.1f for self focus.
     */
    private void onStatusRefresh() {
        addChildLayout(R.layout.adapter_short_video_recent_play);
        findViews();
        enableChildrenFocus();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * Sizes and pads the children in design units, converted by ScreenAdapter and SizeConverter.
     * When AppResUtils.getFlag() is true, the plain title takes a 339-wide layout with uneven
     * margins instead of the centred 338-wide one.
     */
    private void enableChildrenFocus() {
        ScreenAdapter.setScaledLayout(focusTitleRoot, 338, LinearLayout.LayoutParams.WRAP_CONTENT, 24, 0, 24, 30);
        ScreenAdapter.setScaledSize(focusTitleView, 338, LinearLayout.LayoutParams.WRAP_CONTENT);
        ScreenAdapter.setScaledSize(rootLayout, 386, 244);
        ScreenAdapter.setScaledSize(focusIcon, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (AppResUtils.getFlag()) {
            ScreenAdapter.setScaledLayout(titleView, 339, 62, 12, 0, 0, 30);
        } else {
            ScreenAdapter.setScaledLayout(titleView, 338, 62, 24, 0, 24, 30);
        }
        ScreenAdapter.setScaledMargins(coverImage, 338, 190, 24, 24);
        ScreenAdapter.setScaledTextSize(titleView, 30.0f);
        ScreenAdapter.setScaledTextSize(focusTitleView, 28.0f);
        // Padding of 15 units on each side of the 338-wide focus title leaves 338 - 15 - 15 = 308
        // units for text. That is the width bindData compares against.
        titleView.setPadding(SizeConverter.toWidthPx(15), 0, SizeConverter.toWidthPx(15), 0);
        focusTitleView.setPadding(SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15), SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15));
    }

    /**
     * Looks up the children by id and styles the plain title: vertically centred white text on a
     * half-transparent black background.
     */
    private void findViews() {
        focusTitleRoot = findViewById(R.id.adapter_short_video_info_rl_focus_title_root);
        focusTitleView = findViewById(R.id.adapter_short_video_info_eetv_view);
        rootLayout = findViewById(R.id.adapter_short_video_info_rl_root);
        coverImage = findViewById(R.id.adapter_short_video_info_iv_img);
        titleView = findViewById(R.id.adapter_short_video_info_tv_title);
        focusIcon = findViewById(R.id.adapter_short_video_info_iv_focus);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(Color.parseColor("#80000000"));
    }

    @Override
    public void onMenuKey() {

    }

    /**
     * Loads the cover with a fallback drawable and puts the same title into both text views. It
     * then sets the focus title's alignment from the measured width of that title.
     */
    @Override
    public void bindData() {
        ImageLoader.loadFitXY(data.getPic(), coverImage, R.drawable.normal_heng_argb);
        titleView.setText(data.getTitle());
        focusTitleView.setText(data.getTitle());
        int width = measureTextWidth(data.getTitle(), 30);
        // With the flag off, the normal icon is set at bind time. With it on, the icon keeps
        // whatever it already shows until a focus change replaces it.
        if (!AppResUtils.getFlag()) {
            focusIcon.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.short_video_subscribe_detail_normal));
        }
        // titles wider than the box are left-aligned, shorter ones centered
        focusTitleView.setGravity(width > SizeConverter.toWidthPx(308) ? Gravity.LEFT : Gravity.CENTER);
    }

    /**
     * Returns 0 for null or empty text, or before findViews has run. Otherwise it sets the text
     * size on the focus title's own Paint and measures with it, so that Paint keeps the new size
     * afterwards.
     */
    public int measureTextWidth(String str, int textSize) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        if (focusTitleView == null) {
            return 0;
        }
        Paint paint = focusTitleView.getPaint();
        paint.setTextSize(SizeConverter.toHeightPxAlias(textSize));
        return (int) paint.measureText(str);
    }

    /**
     * Scales the tile in, switches to the focus icon, makes the title panel visible and animates
     * the focus title's height through FocusAnimator.
     */
    @Override
    protected void onFocusGained() {
        FocusAnimator.animateFocusIn(this);
        focusIcon.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.short_video_subscribe_detail_focus));
        focusTitleRoot.setVisibility(VISIBLE);
        FocusAnimator.animateHeight(focusTitleView, focusTitleView.getHeight(), 0, 300);
        focusTitleRoot.setVisibility(VISIBLE);
        FocusAnimator.animateHeight(focusTitleView, 62, 0, 300);
    }

    /**
     * Scales the tile back, restores the normal icon and hides the panel. INVISIBLE keeps the
     * panel's layout space, so the tile does not resize.
     */
    @Override
    protected void onFocusLost() {
        FocusAnimator.animateFocusOut(this);
        focusIcon.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.short_video_subscribe_detail_normal));
        focusTitleRoot.setVisibility(INVISIBLE);
    }

    /**
     * The arrow, back and menu hooks are overridden with no behaviour here.
     */
    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void onUpKey() {

    }

    @Override
    public void onClick(boolean byTouch) {
        // Touch and key clicks behave the same, opening SeriesActivity with this entry's vid and
        // sid.
        SeriesActivity.launch(getContext(), data.getVid(),data.getSid());
    }

    @Override
    public void onRightKey() {

    }
}
