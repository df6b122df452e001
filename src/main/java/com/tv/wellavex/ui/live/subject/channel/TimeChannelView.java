/*
 * Draws one program tile of a horizontal time row, showing a start time and a program name over a
 * background, with a focus overlay visible only while focused. While focused, the name is shown in
 * full and scrolls horizontally; otherwise updateNameText cuts it to four characters plus an
 * ellipsis. The tile's position comes from its view tag as a numeric string. It is reported to a
 * FocusPositionListener on focus gain and to a FocusLostListener on focus loss, while a click
 * calls the RefreshListener.
 */
package com.tv.wellavex.ui.live.subject.channel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.baseView.BaseFocusView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.RelativeParamsFactory;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

public class TimeChannelView extends BaseFocusView<LiveChannel> {
    private TextView timeView;
    private MarqueeTextView nameView;
    private ImageView focusView;
    /**
     * Receives the tile's position when the tile gains focus; setClickListener sets it.
     */
    private FocusPositionListener clickListener;
    private Context context;
    private RefreshListener refreshListener;
    public FocusLostListener focusLostListener;

    public TimeChannelView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initViews() {

        focusView = new ImageView(getContext());
        focusView.setVisibility(INVISIBLE);
        focusView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added before the text views so that they draw on top of the overlay.
        addView(focusView, RelativeParamsFactory.createLayoutParams(0, 0, -2, -2, false));
        ImageBackgroundUtils.setBackgroundRes(focusView, R.drawable.live_subject_time_focus_pic);

        timeView = new TextView(getContext());
        nameView = new MarqueeTextView(getContext());
        ScreenAdapter.setScaledTextSize(nameView, 28.0F);
        ScreenAdapter.setScaledTextSize(timeView, 28.0F);
        timeView.setGravity(Gravity.CENTER);
        nameView.setGravity(Gravity.CENTER);
        addView(timeView, RelativeParamsFactory.createLayoutParams(0, 34, 266, 44, false));
        addView(nameView, RelativeParamsFactory.createLayoutParams(0, 68, 266, 44, false));
        ImageBackgroundUtils.setBackgroundRes(this, R.drawable.live_subject_time_default_pic);
        nameView.setTextColor(Color.WHITE);
        timeView.setTextColor(Color.WHITE);
    }

    @Override
    public void bindData() {
        if (data == null) {
            return;
        }

        String mTime = data.getTime();
        if (!TextUtils.isEmpty(mTime)) {
            // Only times longer than 10 characters are shown, minus their first five characters;
            // for example, a 16-character value shows its last 11. Shorter values leave the
            // previous text in place.
            if (mTime.length() > 10) {
                timeView.setText(mTime.substring(5, mTime.length()));
            }
        }
        updateNameText();
    }

    /**
     * Reads data without a null check, so it must run only after data is bound. Names longer than
     * four characters become the first four plus an ellipsis; for example, ABCDEF shows as
     * ABCD.... An empty name leaves the old text.
     */
    public void updateNameText() {
        String name = data.pName;
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 4) {
                nameView.setText(name.substring(0, 4) + "...");
            } else {
                nameView.setText(name);
            }
            nameView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {

            //聚焦时,将焦点移动到选中的频道
            ViewParent scrollView = (v == null ? null : v.getParent());
            if (scrollView != null) {
                TvHorizontalScrollView parentScroll = (TvHorizontalScrollView) scrollView.getParent();
                if (parentScroll != null) {
                    // Marks this tile as the scroll view's current child so the row can follow
                    // focus, then reports the position parsed from the tag.
                    parentScroll.setCurrentChild(v);
                    if (clickListener != null) {
                        clickListener.onPositionChanged(Integer.parseInt((String) v.getTag()));
                    }
                    if (nameView != null) {
                        // Pads the name 36 width units on each side and shows the full name with
                        // horizontal scrolling, undoing the truncation while the tile is focused.
                        nameView.setPadding(SizeConverter.toWidthPx(36), 0, SizeConverter.toWidthPx(36), 0);
                        nameView.setText(data.getpName());
                        nameView.setHorizontallyScrolling(true);
                    }
                }
            }

            if (v != null) {
                // Here the parent is cast to RelativeLayout, while the branch above treats it only
                // as a ViewParent whose own parent is the scroll view.
                RelativeLayout rootView = (RelativeLayout) v.getParent();
                if (rootView != null) {
                    rootView.bringChildToFront(v);
                }
            }
            com.nineoldandroids.view.ViewHelper.setScaleX(v, 1.0F);
            com.nineoldandroids.view.ViewHelper.setScaleY(v, 1.0F);
        } else {
            //失去焦点时，将所有item归位
            ViewParent scrollView = (v == null ? null : v.getParent());
            if (scrollView != null) {
                TvHorizontalScrollView parentScroll = (TvHorizontalScrollView) scrollView.getParent();
                if (parentScroll != null) {
                    parentScroll.setCurrentChild(null);
                }
            }
            // A missing or non-numeric tag is swallowed here, so focus loss still finishes
            // restoring the name and the scale.
            if(focusLostListener != null){
                final String tag = (String) v.getTag();
                try{
                    focusLostListener.onFocusLost(Integer.parseInt(tag));
                }catch(Exception e){

                }
            }
            // Stops scrolling and puts back the truncated name from updateNameText.
            nameView.setHorizontallyScrolling(false);
            updateNameText();
            com.nineoldandroids.view.ViewHelper.setScaleX(v, 1.0F);
            com.nineoldandroids.view.ViewHelper.setScaleY(v, 1.0F);
        }
    }

    @Override
    public void onClick(boolean byTouch) {
        // Runs on every click, by key or by touch.
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Overlay visibility is recomputed on each draw from the current focus state.
        if (isFocused()) {
            focusView.setVisibility(VISIBLE);
        } else {
            focusView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void onRightKey() {
        super.onRightKey();

    }

    public void setClickListener(FocusPositionListener listener) {
        this.clickListener = listener;
    }

    public void setNavigator(RefreshListener navigator) {
        this.refreshListener = navigator;
    }

    public interface RefreshListener {
        void refresh();
    }

    public interface FocusPositionListener {
        void onPositionChanged(int position);
    }

    public void setFocusLostListener(FocusLostListener focusLostListener) {
        this.focusLostListener = focusLostListener;
    }

    public interface FocusLostListener{
        void onFocusLost(int position);
    }
}
