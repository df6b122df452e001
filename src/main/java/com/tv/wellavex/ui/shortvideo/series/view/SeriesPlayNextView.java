/*
 * A focusable "play next" button showing a bound title string with a next-arrow icon on its right.
 * On focus it shows a frame image, starts the focus animation and lets the marquee title scroll.
 * onClick is debounced and forwards to OnPlayNextListener, and the direction, menu and back keys
 * are ignored.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class SeriesPlayNextView extends LeanbackRelativeLayout<String> {

    private MarqueeTextView titleText;
    private ImageView       focusImageView;
    private OnPlayNextListener listener;
    private long lastClickTime;

    public SeriesPlayNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The child layout must be added before the findViewById calls below can find anything.
        addChildLayout(R.layout.view_series_play_next);
        focusImageView = findViewById(R.id.view_series_play_next_focus_iv);
        titleText = findViewById(R.id.view_series_play_next_title_tv);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_next);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first,
        // here to a 26 by 26 scaled box.
        drawable.setBounds(0, 0, ScreenAdapter.toPxWidth(26), ScreenAdapter.toPxHeight(26));
        titleText.setCompoundDrawables(null, null, drawable, null);
        ScreenAdapter.setScaledSize(titleText, 500, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setCompoundDrawablePadding(ScreenAdapter.toPxWidth(20));
        ScreenAdapter.setScaledTextSize(titleText, 30.0f);
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public void bindData() {
        // The bound data is the title string itself.
        titleText.setText(data);
    }

    @Override
    public void onUpKey() {

    }
    @Override
    public void onClick(boolean byTouch) {
        // Clicks less than 500 ms after the last accepted click are dropped. lastClickTime only
        // moves on an accepted click, so with clicks at 1000, 1400 and 1800 ms, the click at 1400
        // is dropped (400 < 500) and the click at 1800 goes through (800).
        if (System.currentTimeMillis() - lastClickTime < 500) return;
        lastClickTime = System.currentTimeMillis();
        // The touch flag is passed into the listener's isFocused parameter.
        if (null != listener) listener.onPlayNextSelected(byTouch);
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.startFocus(this);
        ImageBackgroundUtils.setImageRes(focusImageView, R.drawable.ic_series_next_focus);
        // Horizontal scrolling is enabled only while focused, so the marquee title runs just on
        // the focused button.
        titleText.setHorizontallyScrolling(true);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.stopFocus(this);
        ImageBackgroundUtils.setImageRes(focusImageView, 0);
        titleText.setHorizontallyScrolling(false);
    }

    @Override
    public void onRightKey() {

    }

    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    public void setListener(OnPlayNextListener listener) {
        this.listener = listener;
    }

    public interface OnPlayNextListener {
        void onPlayNextSelected(boolean isFocused);
    }
}
