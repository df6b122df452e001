/*
 * Draws one channel tile of a horizontal live-subject row, with an icon, a title and a focus
 * overlay, and reports user actions through listeners. Each tile's position is carried in its view
 * tag as a numeric string. That tag is parsed when a key is released, when focus arrives and when
 * the tile is clicked. Focus changes also tell the enclosing TvHorizontalScrollView which child is
 * current, and onDraw shows the overlay only while the tile holds focus.
 */
package com.tv.wellavex.ui.live.subject.channel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.baseView.BaseFocusView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.RelativeParamsFactory;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class SubjectChannelView extends BaseFocusView<LiveSubjectChannel> {

    /**
     * Told the tile's position each time it gains focus inside a scroll view.
     */
    public TagListener tagListener;
    public Callback callback;
    public FocusListener focusListener;

    private ImageView iconView;
    private TextView titleView;

    private ImageView focusImage;
    /**
     * Created along with the view, so it posts to the looper of the thread that built the tile.
     */
    private Handler handler = new Handler();

    /**
     * Package-private so ItemClickRunnable can read it when its delayed click fires.
     */
    ClickListener clickListener;

    public SubjectChannelView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // The focus overlay is added first, so the title and icon added later draw above it. It
        // starts hidden until onDraw sees focus.
        focusImage = new ImageView(getContext());
        focusImage.setVisibility(INVISIBLE);
        addView(focusImage, RelativeParamsFactory.createLayoutParams(0, 0, -2, -2, false));
        ImageBackgroundUtils.setBackgroundRes(focusImage, R.drawable.live_subject_channel_focus);

        iconView = new ImageView(getContext());
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        ScreenAdapter.setScaledTextSize(titleView, 34.0F);
        addView(titleView, RelativeParamsFactory.createLayoutParams(0, 202, 338, 60, false));
        addView(iconView, RelativeParamsFactory.createLayoutParams(74, 28, 190, 190, false));
        ImageBackgroundUtils.setBackgroundRes(this, R.drawable.live_subject_channel_default);
        titleView.setTextColor(Color.WHITE);
    }

    @Override
    public void bindData() {
        // A tile with no data keeps its empty views. Without an icon URL the icon view stays
        // blank, but the title is still set.
        if (data == null) {
            return;
        }

        String iconUrl = data.iconImg;
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader2.getInstance().load(iconUrl,iconView);
        }
        
        titleView.setText(data.pname);
    }

    public void setTagListener(TagListener listener) {
        this.tagListener = listener;
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release, whatever the key, schedules the click 50 ms later through the
        // handler. The release still goes to the base class now, and its result is returned.
        handler.postDelayed(new ItemClickRunnable(this), 50);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {

            //聚焦时,将焦点移动到选中的频道
            ViewParent scrollView = (v == null ? null : v.getParent());
            if (scrollView != null) {
                TvHorizontalScrollView parentScroll = (TvHorizontalScrollView) scrollView.getParent();
                if (parentScroll != null) {
                    parentScroll.setCurrentChild(v);
                    if (tagListener != null) {
                        tagListener.onTagSelected(Integer.parseInt((String) v.getTag()));
                    }
                }
            }
            // Raises the tile above its siblings. Scale is set back to 1 in both branches, so this
            // handler leaves the tile unscaled either way.
            v.getParent().bringChildToFront(v);
            com.nineoldandroids.view.ViewHelper.setScaleX(v, 1.0F);
            com.nineoldandroids.view.ViewHelper.setScaleY(v, 1.0F);
        } else {
            //失去焦点时，将所有item归位
            ViewParent scrollView = (v == null ? null : v.getParent());
            if (scrollView != null) {
                TvHorizontalScrollView parentScroll = (TvHorizontalScrollView) scrollView.getParent();
                if (parentScroll != null) {
                    // Clearing the current child tells the scroll view that none of its tiles is
                    // focused.
                    parentScroll.setCurrentChild(null);
                }
            }
            com.nineoldandroids.view.ViewHelper.setScaleX(v, 1.0F);
            com.nineoldandroids.view.ViewHelper.setScaleY(v, 1.0F);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isFocused()) {
            focusImage.setVisibility(VISIBLE);
        } else {
            focusImage.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(boolean byTouch) {
        // Parses the tag even when no focusListener is set, so a missing or non-numeric tag throws
        // on any click.
        int position = Integer.parseInt((String) getTag());
        if (focusListener != null) {
            focusListener.onFocusChanged(position);
        }

    }

    @Override
    public void onRightKey() {
        super.onRightKey();
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public interface ClickListener {
        void onItemClick(int position);
    }

    public interface FocusListener {
        void onFocusChanged(int position);
    }

    public interface Callback {


    }

    public interface TagListener {
        void onTagSelected(int tag);
    }

    public void setFocusListener(FocusListener listener) {
        this.focusListener = listener;
    }
}
