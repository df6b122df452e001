/*
 * Draws one entry in the room list: a title cut to five characters, a selection marker and a focus
 * image. The constructor inflates the layout, finds the children and sizes them, in that order.
 * The adapter stores the row position with setPosition. onClick hands that position to the
 * ItemViewClickListener, which is how a click reaches the adapter.
 */
package com.tv.wellavex.ui.live.shopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 直播间清单
 */
public class LiveListItemView extends LeanbackRelativeLayout<LiveListProgram> {
    private TextView titleView;

    private ImageView selectImage;
    private ImageView focusImage;
    private RelativeLayout rootLayout;

    private int position;

    public LiveListItemView(Context context) {
        this(context, null);
    }

    public LiveListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        enableChildrenFocus();
        onStatusRefresh();
    }

    private void onStatusRefresh() {
        // The root, the focus image and the selection image are given the same 242 and 104 values,
        // so keep them equal when changing the row height.
        ScreenAdapter.setScaledSize(rootLayout, 242, 104);
        ScreenAdapter.setScaledTextSize(titleView, 32.0F);
        ScreenAdapter.setScaledMargins(titleView, ViewGroup.LayoutParams.MATCH_PARENT, 104, 0, 0);
        ScreenAdapter.setScaledMargins(focusImage, 242, 104, 0, 0);
        ScreenAdapter.setScaledSize(selectImage, 242, 104);
    }

    private void enableChildrenFocus() {
        selectImage = findViewById(R.id.adapter_item_live_list_iv_select);
        focusImage = findViewById(R.id.adapter_item_live_list_iv_focus);
        rootLayout = findViewById(R.id.adapter_item_live_list_rl_root);
        titleView = findViewById(R.id.adapter_item_live_list_tv_title);
        titleView.setGravity(Gravity.CENTER);
    }

    private void initLayout() {
        addChildLayout(R.layout.adapter_item_live_list);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);
    }

    @Override
    public void bindData() {
        // Without data nothing changes, so the view keeps whatever it last showed.
        if (null == data) return;

        String name = data.getName();

        // A null or empty name clears the text, so a recycled view never shows another row's title.
        if (!TextUtils.isEmpty(name)) {
            // Names over five characters keep their first five and gain "...", so "ABCDEFG"
            // becomes "ABCDE..." while "ABCDE" is shown whole. Length counts UTF-16 units, so a
            // character outside the basic plane counts as two.
            if (name.length() > 5) {
                titleView.setText(name.substring(0, 5) + "...");
            } else {
                titleView.setText(name);
            }
        } else {
            titleView.setText("");
        }

        // Visibility is set in both branches, so a recycled view drops a marker left by an earlier
        // row.
        if (data.isSelect()) {
            selectImage.setVisibility(VISIBLE);
        } else {
            selectImage.setVisibility(GONE);
        }
    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.focusIn(this);
        ImageBackgroundUtils.setBackgroundRes(focusImage, R.drawable.live_buy_list_fouce);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.focusOut(this);
        // Unlike the navigation item, losing focus always resets this view to the transparent
        // background, whatever the data holds.
        ImageBackgroundUtils.setBackgroundRes(focusImage, R.drawable.live_buy_nav_bg_tran);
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
     * position is the value from the last setPosition call, or 0 if none was made. With no
     * listener set, the click is dropped.
     */
    @Override
    public void onClick(boolean byTouch) {
        // LeanbackRelativeLayout calls this on ENTER and on a touch, so this is the click: the
        // stored position goes to the listener. onRightKey does nothing.
        if (null != listener) listener.onItemViewClickListener(position);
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

    public interface ItemViewClickListener {
        void onItemViewClickListener(int position);
    }

    public void setItemViewClickListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    private ItemViewClickListener listener;

    /**
     * Must be called on every bind, since the view is reused for other rows.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
