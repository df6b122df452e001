/*
 * Shows one selectable source tile: a title, an icon loaded from the entry, a check mark chosen by
 * the entry's tag, and a focus frame. On each bind SourceAdapter sets the row position and the
 * entry, and a click then reports both to the single listener. When it gains focus it scales to
 * 1.08 and shows the frame, and when it loses focus it reverses both. Directional, menu and back
 * keys do nothing here.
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
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class SourceItemView extends LeanbackRelativeLayout<ListVideoSouceData> {

    private RelativeLayout root;
    private ImageView poster;
    private TextView titleView;
    private ImageView checkView;
    private ImageView focusView;

    private int position;

    private SourceItemListener listener;

    public SourceItemView(Context context) {
        super(context);
        // All child lookups and the focus setup happen once in the constructor, so the handlers
        // below can use the child views without null checks.
        onStatusRefresh();
    }

    private void onStatusRefresh() {
        addChildLayout(R.layout.adapter_video_live_source_item);
        bindViews();
        enableChildrenFocus();
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);
    }

    private void enableChildrenFocus() {
        ScreenAdapter.scaleViewTree(root);
    }

    private void bindViews() {
        focusView = findViewById(R.id.adapter_video_live_source_item_iv_focus);
        root = findViewById(R.id.adapter_video_live_source_item_rl_root);
        poster = findViewById(R.id.adapter_video_live_source_item_iv_pic);
        titleView = findViewById(R.id.adapter_video_live_source_item_tv_live_source_title);
        checkView = findViewById(R.id.adapter_video_live_source_item_iv_check);
        // Turning off clipping lets child drawing extend past this layout's bounds.
        setClipChildren(false);
    }

    @Override
    public void bindData() {
        // With no entry bound, the view keeps whatever it showed last.
        if (data == null) {
            return;
        }
        titleView.setText(data.getApptitle());
        ImageLoader.loadDefault(data.getAppico(), poster);
        // Tag 1 shows the checked picture; every other tag value shows the unchecked one.
        if (data.getTag() == 1) {
            ImageBackgroundUtils.setBackgroundRes(checkView, R.drawable.live_source_check_pic);
        } else {
            ImageBackgroundUtils.setBackgroundRes(checkView, R.drawable.live_source_uncheck_pic);
        }
    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.scaleIn(this, 1.08f);
        focusView.setVisibility(VISIBLE);
        // The frame is made visible and then given the empty background; onFocusLost restores the
        // default background before hiding it.
        ImageBackgroundUtils.setEmptyBackground(focusView);
        titleView.setSelected(true);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.scaleOut(this, 1.08f);
        ImageBackgroundUtils.setDefaultBackground(focusView);
        focusView.setVisibility(INVISIBLE);
        titleView.setSelected(false);
    }

    @Override
    public void onClick(boolean byTouch) {
        if (listener != null) {
            // data and position come from the last bind, so a recycled view reports the row it
            // currently shows.
            listener.onSourceSelected(data, position);
        }
    }

    public void setPosition(int position) {
        this.position = position;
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

    public void setListener(SourceItemListener sourceItemListener) {
        this.listener = sourceItemListener;
    }

    public interface SourceItemListener {
        void onSourceSelected(ListVideoSouceData data, int position);
    }

}
