/*
 * A related-video tile showing a centred title in a fixed box, with an optional tag badge. It
 * gains a frame image and the focus animation when focused. The constructor inflates the layout,
 * looks up the children and then sizes them. bindData fills the tile from a RelatedVideoList. A
 * click reports the touch flag and the tile's list position, which must be set with setPosition,
 * to OnRelatedItemListener.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

public class SeriesRelatedItemView extends LeanbackRelativeLayout<ShortVideoDetailModel.RelatedVideoList> {

    private TextView titleText;
    private ImageView focusImage;
    private ImageView tagImage;
    /**
     * Set by whoever places the tile in a list. It defaults to 0 until setPosition is called, and
     * it is what the click reports.
     */
    private int position;
    private OnRelatedItemListener listener;

    public SeriesRelatedItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        addChildLayout(R.layout.view_series_recommend_item);
        // findViews must run before initSizes, which uses the fields it fills.
        findViews();
        initSizes();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    private void initSizes() {
        // The title and the focus image share the same 306 by 130 size, so the frame exactly
        // covers the text area.
        ScreenAdapter.setScaledSize(titleText, 306, 130);
        ScreenAdapter.setScaledSize(focusImage, 306, 130);
        ScreenAdapter.setScaledMargins(tagImage, 60, 30, 22, 22);
        titleText.setPadding(SizeConverter.toWidthPx(30), 0, SizeConverter.toWidthPx(30), 0);
    }

    private void findViews() {
        titleText = findViewById(R.id.view_series_recommend_item_title_tv);
        focusImage = findViewById(R.id.view_series_recommend_item_focus_iv);
        tagImage = findViewById(R.id.view_series_recommend_item_tag_iv);
        titleText.setTextColor(Color.parseColor("#eeeeee"));
        titleText.setGravity(Gravity.CENTER);
    }

    @Override
    public void onUpKey() {

    }
    @Override
    public void onClick(boolean byTouch) {
        // Reports the list position rather than the bound data, so the listener must map the
        // position back to its own list.
        if (null != listener) listener.onRelatedItemFocus(byTouch, position);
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
    public void bindData() {
        // With no data the tile keeps whatever it showed before.
        if (null == data) return;
        ScreenAdapter.setScaledTextSize(titleText, 30.0f);
        // Only a tagtype of exactly "1" shows the badge; any other value, including null, hides
        // it. INVISIBLE keeps its space, so the title does not shift.
        if ("1".equals(data.tagtype)) {
            ImageBackgroundUtils.setBackgroundRes(tagImage, R.drawable.short_video_detail_recommend_tag);
            tagImage.setVisibility(VISIBLE);
        } else {
            tagImage.setVisibility(INVISIBLE);
        }
        titleText.setText(data.title);
    }

    @Override
    public void onRightKey() {
    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.startFocus(this);
        ImageBackgroundUtils.setImageRes(focusImage, R.drawable.short_video_detail_recommend_focus);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.stopFocus(this);
        // Resource 0 is passed to clear the frame when focus leaves.
        ImageBackgroundUtils.setImageRes(focusImage, 0);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(OnRelatedItemListener listener) {
        this.listener = listener;
    }

    public interface OnRelatedItemListener {
        void onRelatedItemFocus(boolean isFocused, int position);
    }
}
