/*
 * A title strip for a video item, with a plain title and a focus panel that holds a title and an
 * optional description. setTitleAndDesc fills both titles and shows or hides the description.
 * showFocus and hideFocus switch the focus panel and the selected state of its text. The view
 * itself is neither focusable nor clickable.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class VideoItemTitleView extends BaseKeyLayout {

    private TextView focusTitleView;

    private View focusLayout;

    private TextView focusDescView;

    private TextView titleView;

    private boolean hasDesc;

    public VideoItemTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TextView getFocusTitleView() {
        return focusTitleView;
    }

    private void initViews() {
        inflateLayout(R.layout.view_video_item_title);
        titleView = findViewById(R.id.view_video_item_title_tv);
        focusLayout = findViewById(R.id.view_video_item_title_focus_layout);
        focusTitleView = findViewById(R.id.view_video_item_title_focus_tv);
        focusDescView = findViewById(R.id.view_video_item_title_focus_desc_tv);
        setFocusable(false);
        setClickable(false);
    }

    /**
     * 设置title高度
     *
     * @param titleHeight
     */
    public void setTitleHeight(int titleHeight) {
        final ViewGroup.LayoutParams params = titleView.getLayoutParams();
        if (params != null) {
            // The height is changed in place on the existing params, and no layout is requested
            // here.
            params.height = ScreenAdapter.toPxHeight(titleHeight);
        }
    }

    public void setTitleAndDesc(String title, String desc) {
        // An empty title returns early, leaving every text and the description state as they were.
        if (StringUtils.isEmpty(title)) {
            return;
        }
        titleView.setText(title);
        focusTitleView.setText(title);
        if (!StringUtils.isEmpty(desc)) {
            hasDesc = true;
            focusDescView.setText(desc);
        } else {
            hasDesc = false;
            // Without a description, the focus title gets 10 design units of padding above and
            // below.
            focusTitleView.setPadding(0, ScreenAdapter.toPxHeight(10), 0, ScreenAdapter.toPxHeight(10));
        }
        focusDescView.setVisibility(hasDesc ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        // An empty description is passed, so the focus panel shows the title alone.
        setTitleAndDesc(title, "");
    }

    public void setFocusBackgroundColor(int color) {
        focusLayout.setBackgroundColor(color);
        // This also resets the plain title's background to the normal colour resource.
        titleView.setBackgroundColor(AppResUtils.getColorRes(R.color.home_recommend_txt_bg_normal_color));
    }

    public void clearTitle() {
        // Only the plain title's background is removed; its text stays.
        ImageBackgroundUtils.setBackground(titleView, null);
    }

    public void setTextSizes(int title, int focus) {
        ScreenAdapter.setScaledTextSize(titleView, title);
        ScreenAdapter.setScaledTextSize(focusTitleView, focus);
    }

    public void showFocus() {
        focusLayout.setVisibility(View.VISIBLE);
        FocusAnimator.animateShow(focusLayout, 144, 0, 300);
        // Both focus texts stay selected while the panel is shown, and hideFocus clears that
        // state.
        focusTitleView.setSelected(true);
        focusDescView.setSelected(true);
    }

    public void hideFocus() {
        focusLayout.setVisibility(View.GONE);
        focusTitleView.setSelected(false);
        focusDescView.setSelected(false);
    }
}
