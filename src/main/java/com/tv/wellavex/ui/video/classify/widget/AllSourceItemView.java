/*
 * Draws the "all sources" tile of the source list: a fixed subtitle, a title that switches between
 * two captions, and a focus frame. When it gains focus it scales up to 1.08 and marks its texts
 * selected, and when it loses focus it reverses both. A click from the leanback base class goes to
 * the single listener. Directional, menu and back keys do nothing here.
 */
package com.tv.wellavex.ui.video.classify.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class AllSourceItemView extends LeanbackRelativeLayout<ListVideoSouceData> {

    private RelativeLayout root;
    private ImageView focusView;
    private AllSourceItemListener listener;
    private TextView titleView;
    private TextView subTitleView;

    public AllSourceItemView(Context context) {
        super(context);
        // Inflation, view lookup, scaling and focus setup all run once in the constructor, so
        // every other method can rely on the child views being non-null.
        onStatusRefresh();
    }

    private void onStatusRefresh() {
        addChildLayout(R.layout.adapter_all_source_item_view);
        bindViews();
        enableChildrenFocus();
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);
    }

    private void enableChildrenFocus() {
        ScreenAdapter.scaleViewTree(root);
    }

    private void bindViews() {
        root = findViewById(R.id.adapter_all_source_item_view_rl_root);
        titleView = findViewById(R.id.adapter_all_source_item_view_tv_title);
        subTitleView = findViewById(R.id.adapter_all_source_item_view_tv_sub_title);
        focusView = findViewById(R.id.adapter_all_source_item_view_iv_focus);
        // The subtitle is set only here and is never changed anywhere else in this class.
        subTitleView.setText("全部来源");
        // Turning off clipping lets child drawing extend past this layout's bounds.
        setClipChildren(false);
    }

    public void updateTitle(boolean isShowAll) {
        // isShowAll comes from the entry bound at this position, so the caption follows that flag
        // each time the row is bound again.
        if (isShowAll) {
            titleView.setText("取消");
        } else {
            titleView.setText("选中");
        }
    }

    @Override
    public void bindData() {

    }

    public void setListener(AllSourceItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.scaleIn(this, 1.08f);
        focusView.setVisibility(VISIBLE);
        ImageBackgroundUtils.setEmptyBackground(focusView);
        subTitleView.setSelected(true);
        titleView.setSelected(true);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.scaleOut(this, 1.08f);
        ImageBackgroundUtils.setDefaultBackground(focusView);
        focusView.setVisibility(INVISIBLE);
        subTitleView.setSelected(false);
        titleView.setSelected(false);
    }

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
    public void onClick(boolean byTouch) {
        if (listener != null) {
            listener.onItemSelected();
        }
    }

    public interface AllSourceItemListener {
        void onItemSelected();
    }

}
