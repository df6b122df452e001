/*
 * Shows one live room as a focusable tile with two looks. Unfocused, it shows the room name and a
 * divider line; focused, it shows a gradient background, the anchor avatar, a marquee room name
 * and the anchor nickname. Separately from focus, a selected state tints a background view and the
 * name color; resetHighlight clears it and reports whether it was set. Clicks go to the owner with
 * this view as the argument, and marquee scrolling is toggled on the main thread through the name
 * view's child focus listener.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ThreadUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * TopLineRoomItemView ：直播间
 */
public class TopLineRoomItemView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Carries the selected tint; a non-null background here is what marks the room as selected.
     */
    private KSView bgView;

    private KSRelativeLayout focusLayout;
    private KSImageView anchorPicView;
    private MarqueeTextView focusNameView;
    private KSTextView anchorNameView;

    private KSTextView nameView;
    private KSView lineView;

    private LiveRoomEntity room;

    private OnRoomClickListener listener;

    public TopLineRoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundColor(AppResUtils.getColorRes(R.color.color_463028));
        // Focusable so the D-pad can land on the tile; the owner attaches its key listener to it.
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        View view = View.inflate(getContext(), R.layout.item_top_right_list, this);

        bgView = view.findViewById(R.id.item_top_right_list_bg);
        bgView.setVisibility(GONE);

        focusLayout = view.findViewById(R.id.item_top_right_list_focus);
        focusNameView = view.findViewById(R.id.item_top_right_list_focus_name_tv);
        ScreenAdapter.setScaledLayout(focusNameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 34, 0);
        ScreenAdapter.setScaledTextSize(focusNameView, 30.0F);
        anchorPicView = view.findViewById(R.id.item_top_right_list_focus_anchor_pic_iv);
        anchorNameView = view.findViewById(R.id.item_top_right_list_anchor_name_tv);

        nameView = view.findViewById(R.id.item_top_right_list_name_tv);
        lineView = view.findViewById(R.id.item_top_line_room_line);

        // onFocusChange calls this listener on each focus change, and the listener posts the
        // scrolling toggle to the main thread.
        focusNameView.setOnChildFocusListener(this::postMarqueeState);
    }

    private void postMarqueeState(boolean b) {
        ThreadUtils.runOnMainThread(() -> setMarqueeScrolling(b));
    }

    private void setMarqueeScrolling(boolean b) {
        focusNameView.setHorizontallyScrolling(b);
    }


    public void bindRoom(LiveRoomEntity room) {
        // A null room leaves the previous room and texts in place. The room name goes to both the
        // plain and the focused name views, so either look shows it.
        if (null != room) {
            this.room = room;
            nameView.setText(room.getName());
            ImageLoader.loadCenterCrop(room.getAnchorAvatar(), anchorPicView, 0);
            focusNameView.setText(room.getName());
            anchorNameView.setText(room.getAnchorNickname());
        }
    }

    public void hideLine() {
        removeView(lineView);
    }

    /**
     * 当前文本被选中
     */
    public void showSelected() {
        ImageBackgroundUtils.setBackgroundRes(bgView, R.color.color_805748);
        nameView.setTextColor(AppResUtils.getColorRes(R.color.color_F19F02));
    }

    /**
     * 当前文本被未选中
     */
    public void showUnselected() {
        ImageBackgroundUtils.setBackground(bgView, null);
        nameView.setTextColor(AppResUtils.getColorRes(R.color.white_eeeeee));
    }

    /**
     * 重置
     */
    public boolean resetHighlight() {
        // The background is read before showUnselected clears it, so the return value tells
        // whether this room was selected; updateFocusedRoom uses it to stop searching.
        Drawable bg = bgView.getBackground();
        showUnselected();
        return null != bg;
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            // The view itself is passed, and the owner works out the room from its view id.
            listener.onRoomClick(this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Bringing the tile to the front keeps the focused tile drawn above its siblings while
            // the focus animation runs.
            view.bringToFront();
            ImageBackgroundUtils.setBackground(view,
                    DrawableUtils.createGradientCorner(0, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFF19F02, 0xFFFE7A00}));
            focusLayout.setVisibility(VISIBLE);

            focusNameView.getOnChildFocusListener().onChildFocusChanged(true);

            nameView.setVisibility(GONE);
            if (null != lineView) {
                lineView.setVisibility(GONE);
            }
            FocusAnimator.focusIn(view);
        } else {
            // Focus-out restores the plain tile color from initView, replacing the gradient, and
            // hides the focused layout again.
            ImageBackgroundUtils.setBackgroundRes(view, R.color.color_463028);
            focusNameView.getOnChildFocusListener().onChildFocusChanged(false);

            focusLayout.setVisibility(GONE);
            nameView.setVisibility(VISIBLE);
            if (null != lineView) {
                lineView.setVisibility(VISIBLE);
            }
            FocusAnimator.focusOut(view);
        }
    }

    public void setOnRoomClickListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    public interface OnRoomClickListener {

        void onRoomClick(View view);
    }
}
