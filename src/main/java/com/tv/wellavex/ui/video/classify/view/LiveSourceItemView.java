/*
 * Draws one focusable list entry that shows a VodItem's albums text beside an icon, over a
 * ShortVideoSubscribeNavView that switches between normal, focus and move states. The constructor
 * inflates the layout, finds the children, applies the unfocused sizes and sets self-focus, so
 * every later method can use the view fields. bindData, onFocusGained and onFocusLost restyle the
 * same two views. Focus gain always applies the focused look, while bindData (only when
 * AppResUtils.getFlag() is true) and focus loss choose a look from data.isNormal(). A click is
 * forwarded to the Callback.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 直播列表Item项
 */
public class LiveSourceItemView extends LeanbackRelativeLayout<VodItem> {

    private TextView nameView;
    private ImageView iconView;
    private ShortVideoSubscribeNavView titleView;
    private RelativeLayout rootLayout;

    public LiveSourceItemView(Context context) {
        super(context);
        onStatusRefresh();
    }

    @Override
    public void onUpKey() {
    }

    //UI加载逻辑写在这里
    private void onStatusRefresh() {
        // Order matters: the layout must be added before bindViews can find its children, and
        // bindViews must set the fields before enableChildrenFocus sizes them.
        addChildLayout(R.layout.adapter_video_live_source_item_view);
        bindViews();
        enableChildrenFocus();
        super.applyFocusType(LeanbackRelativeLayout.FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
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

    /**
     * The callback, if one is set, fires on every call whatever the byTouch argument is.
     */
    @Override
    public void onClick(boolean byTouch) {
        if (callback != null) {
            callback.onAction();
        }
    }

    /**
     * Unfocused sizes, margins and text size. onFocusLost restores these same values, so change
     * both places together.
     */
    private void enableChildrenFocus() {
        ScreenAdapter.setScaledSize(rootLayout, 220, 96);
        ScreenAdapter.setScaledSize(titleView, 220, 96);

        // Only the third icon margin changes with focus: 18 here and in onFocusLost, 8 in
        // onFocusGained.
        ScreenAdapter.setScaledMargins(iconView, 40, 38, 18, 30);
        // The name margins end in 3, 24 when unfocused and -1, 21 when focused, while the two
        // WRAP_CONTENT arguments stay the same in all three places.
        ScreenAdapter.setScaledMargins(nameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3, 24);

        ScreenAdapter.setScaledTextSize(nameView, 34.0F);
    }

    //UI控件初始化
    private void bindViews() {
        titleView = findViewById(R.id.adapter_video_live_source_item_view_tv_title);
        rootLayout = findViewById(R.id.adapter_video_live_source_item_view_rl_root);
        iconView = findViewById(R.id.adapter_video_live_source_item_view_iv_live_source_icon);
        nameView = findViewById(R.id.adapter_video_live_source_item_view_tv_name);
        nameView.setTextColor(Color.parseColor("#99eeeeee"));
    }

    //每个控件与数据项的绑定逻辑
    @Override
    public void bindData() {
        // With no item bound the method returns early, so the previous text and style stay.
        if (data == null)
            return;

        nameView.setText(data.getAlbums());
        // When the flag is false only the text changes, and the style stays as the last focus
        // callback left it.
        if (AppResUtils.getFlag()) {
            // A normal item gets the unfocused look (34, #99eeeeee, normal state); any other item
            // is drawn highlighted even without focus, at size 36 rather than the focused 40.
            if (data.isNormal()) {
                ScreenAdapter.setScaledTextSize(nameView, 34.0F);
                nameView.setTextColor(Color.parseColor("#99eeeeee"));
                titleView.setStateNormal();
            } else {
                ScreenAdapter.setScaledTextSize(nameView, 36.0F);
                nameView.setTextColor(Color.WHITE);
                titleView.setStateFocus();
            }
        }
    }

    /**
     * 获得焦点后的变动逻辑
     */
    @Override
    protected void onFocusGained() {
        ScreenAdapter.setScaledTextSize(nameView, 40.0F);
        ScreenAdapter.setScaledMargins(iconView, 40, 38, 8, 30);
        ScreenAdapter.setScaledMargins(nameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, -1, 21);
        nameView.setTextColor(Color.WHITE);
        titleView.setStateFocus();
    }

    /**
     * 失去焦点后的变动逻辑
     */
    @Override
    protected void onFocusLost() {
        ScreenAdapter.setScaledTextSize(nameView, 34.0F);
        ScreenAdapter.setScaledMargins(nameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3, 24);
        ScreenAdapter.setScaledMargins(iconView, 40, 38, 18, 30);
        // A non-normal item keeps white text and gets setStateMove rather than the normal state,
        // so it still stands apart from normal items after focus leaves.
        if (data.isNormal()) {
            nameView.setTextColor(Color.parseColor("#99eeeeee"));
            titleView.setStateNormal();
        } else {
            nameView.setTextColor(Color.WHITE);
            titleView.setStateMove();
        }
    }

    /**
     * Set through setCallback and read at click time, so it may be replaced or cleared with null
     * while the view is alive.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onAction();
    }
}
