/*
 * A left navigation entry that shows a VodItem's albums text over a ShortVideoSubscribeNavView,
 * which has normal, focus and move states. Focus gain sets 40-size white text and the focus state.
 * Focus loss returns to size 34 and picks the normal or move state from data.isNormal(). The owner
 * wires clicks through setIndex and setListener.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * Left nav entry. With AppResUtils.getFlag() set, the look follows data.isNormal() and
 * a click reports this index as selected. Otherwise the look follows focus.
 */
public class VideoLeftNavView extends LeanbackRelativeLayout<VodItem> {

    private RelativeLayout rootView;
    private TextView titleView;
    private ShortVideoSubscribeNavView subscribeView;
    private OnNavSelectListener listener;
    /**
     * The value reported by onClick. It stays 0 until setIndex is called.
     */
    private int index;


    public VideoLeftNavView(Context context) {
        super(context);
        onStatusRefresh();
    }

    /**
     * findViews must fill the fields before enableChildrenFocus sizes them.
     */
    private void onStatusRefresh() {
        addChildLayout(R.layout.adapter_video_left_nav_view);
        findViews();
        enableChildrenFocus();
        // A scale of 1.0 means focus does not resize the entry. The larger text size gives the
        // emphasis instead.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    private void enableChildrenFocus() {

        ScreenAdapter.setScaledSize(rootView,220,96);
        ScreenAdapter.setScaledSize(subscribeView,220,96);
        ScreenAdapter.setScaledTextSize(titleView,34);
        ScreenAdapter.setScaledMargins(titleView,220,70,0,20);

        titleView.setGravity(Gravity.CENTER);
    }

    private void findViews() {
        titleView = findViewById(R.id.adapter_video_left_nav_view_tv_title_name);
        rootView = findViewById(R.id.adapter_video_left_nav_view_rl_root);
        subscribeView = findViewById(R.id.adapter_video_left_nav_view_tv_title);
        // Sets the dim colour before any data arrives.
        titleView.setTextColor(Color.parseColor("#99eeeeee"));
    }

    @Override
    public void bindData() {
        // Reads data without a null check.
        titleView.setText(data.getAlbums());
        // Without the flag, only the title is set here, and setData applies the state through
        // onFocusLost.
        if (AppResUtils.getFlag()) {
            if (data.isNormal()) {
                ScreenAdapter.setScaledTextSize(titleView,34);
                titleView.setTextColor(Color.parseColor("#99eeeeee"));
                subscribeView.setStateNormal();
            } else {
                // With the flag, a non-normal item keeps the focused look even while unfocused.
                ScreenAdapter.setScaledTextSize(titleView,40);
                titleView.setTextColor(Color.WHITE);
                subscribeView.setStateFocus();
            }
        }
    }

    @Override
    public void setData(VodItem vodItem) {
        // Must run first: onFocusLost reads data.isNormal().
        super.setData(vodItem);
        // Without the flag, a newly bound item immediately shows its unfocused state, either dim
        // and normal or white and move.
        if (!AppResUtils.getFlag()) {
            onFocusLost();
        }
    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.onViewFocused(this);
        // Grows the text from 34 to 40 on focus gain.
        ScreenAdapter.setScaledTextSize(titleView,40);
        titleView.setTextColor(Color.WHITE);
        subscribeView.setStateFocus();
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.onViewUnfocused(this);
        ScreenAdapter.setScaledTextSize(titleView,34);
        // A non-normal item keeps white text and uses the move state instead of the normal one.
        if (data.isNormal()) {
            titleView.setTextColor(Color.parseColor("#99eeeeee"));
            subscribeView.setStateNormal();
        } else {
            titleView.setTextColor(Color.WHITE);
            subscribeView.setStateMove();
        }
    }

    @Override
    public void onUpKey() {

    }

    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void onRightKey() {

    }

    @Override
    public void onClick(boolean byTouch) {
        // Clicks are ignored without the flag, and also when no listener is set.
        if (AppResUtils.getFlag()) {
            if (listener != null)
                listener.onSelect(index);
        }
    }

    public void setListener(OnNavSelectListener listener) {
        this.listener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Receives the index last given to setIndex.
     */
    public interface OnNavSelectListener {
        void onSelect(int index);
    }
}
