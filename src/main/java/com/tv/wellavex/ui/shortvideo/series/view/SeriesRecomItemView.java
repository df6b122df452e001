/*
 * A recommended-series card showing a cover image and a marquee title inside a frame. The frame
 * switches between a focus background and a normal background as focus changes. The constructor
 * inflates the layout and scales every part to fixed design sizes. bindData fills the card from a
 * RecomSeriesBean. A click forwards the touch flag and the bound bean to OnRecomItemListener, and
 * the left key calls its other method.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class SeriesRecomItemView extends LeanbackRelativeLayout<SeriesVideoListBean.RecomSeriesBean> {

    private MarqueeTextView titleText;
    private ImageView coverImage;
    private RelativeLayout focusLayout;
    private OnRecomItemListener listener;

    public SeriesRecomItemView(Context context) {
        super(context);
        initViews();
        // The focus type is applied only after initViews has inflated and sized the children.
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    private void initViews() {
        addChildLayout(R.layout.view_series_item);
        RelativeLayout rootLayout = findViewById(R.id.view_series_item_root_rl);
        // Sizes are in design units that ScreenAdapter scales to the screen. The 634 by 380 root
        // holds the 576 by 344 frame, which holds the 530-wide cover and title.
        ScreenAdapter.setScaledSize(rootLayout, 634, 380);

        focusLayout = findViewById(R.id.view_series_item_focus_layout);
        ScreenAdapter.setScaledSize(focusLayout, 576, 344);

        titleText = findViewById(R.id.view_series_item_title_tv);
        ScreenAdapter.setScaledLayout(titleText, 530, 56, 2,
                0, 0, 22);
        ScreenAdapter.setScaledTextSize(titleText, 33.0f);
        titleText.setPadding(ScreenAdapter.toPxWidth(20), 0, ScreenAdapter.toPxWidth(20), 0);

        coverImage = findViewById(R.id.view_series_item_cover_iv);
        ScreenAdapter.setScaledLayout(coverImage, 530, 298, 2,
                22, 0, 0);
    }

    @Override
    public void onUpKey() {

    }
    @Override
    public void onClick(boolean byTouch) {
        // Passes the bound bean, which is null if bindData has not run yet.
        if (null != listener) listener.onRecomItemFocus(byTouch, data);
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void onLeftKey() {
        // The left key calls onRecomItemClick with no data, so the listener must know which item
        // is meant.
        if (null != listener) listener.onRecomItemClick();
    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void bindData() {
        // There is no null check, so data must be set before bindData runs.
        titleText.setText(data.getTitle());
        ImageLoader.loadDefault(data.getPic(), coverImage);
    }

    @Override
    public void onRightKey() {

    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.startFocus(this);
        ImageBackgroundUtils.setBackgroundRes(focusLayout, R.drawable.ic_recommend_series_focus);
        titleText.setHorizontallyScrolling(true);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.stopFocus(this);
        // Unlike the other series items, losing focus swaps in a normal background instead of
        // clearing the frame.
        ImageBackgroundUtils.setBackgroundRes(focusLayout, R.drawable.ic_recommend_series_normal);
        titleText.setHorizontallyScrolling(false);
    }

    public void setListener(OnRecomItemListener listener) {
        this.listener = listener;
    }

    public interface OnRecomItemListener {
        void onRecomItemFocus(boolean isFocused, SeriesVideoListBean.RecomSeriesBean data);
        void onRecomItemClick();
    }
}
