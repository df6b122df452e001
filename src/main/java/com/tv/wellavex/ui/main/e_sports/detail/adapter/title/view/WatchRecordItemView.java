/*
 * Shows one watch record as a focusable tile with the anchor avatar, a marquee nickname and a live
 * indicator. Binding fills these from a room and, for a live room, starts the indicator's frame
 * animation. Focus swaps the tile between a plain color and a gradient with white text. A click
 * opens the room screen for the bound room id and reports a statistics event, so it depends on
 * bindRoom having stored a room first.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.NoPaddingTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ThreadUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * WatchRecordItemView : 观看记录控件，观看记录中的每个直播状态
 */
public class WatchRecordItemView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private KSImageView picView;
    private MarqueeTextView anchorNameView;

    private KSImageView livingTipIcon;
    private NoPaddingTextView livingTipText;

    /**
     * Set only by a bindRoom call that gets past its checks; onClick reads its id.
     */
    private LiveRoomEntity room;

    public WatchRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setBackgroundColor(AppResUtils.getColorRes(R.color.color_463028));

        View view = View.inflate(getContext(), R.layout.item_watch_record, this);
        picView = view.findViewById(R.id.item_watch_record_pic_iv);
        anchorNameView = view.findViewById(R.id.item_watch_record_anchor_name_tv);
        ScreenAdapter.setScaledTextSize(anchorNameView, 30.0F);
        livingTipIcon = view.findViewById(R.id.item_watch_record_living_tip_iv);
        livingTipText = view.findViewById(R.id.item_watch_record_living_tip_tv);

        // 处理 Marquee
        anchorNameView.setOnChildFocusListener(this::postMarqueeState);
    }


    /**
     * onFocusChange calls this through the nickname view's child focus listener; the scrolling
     * change is posted to the main thread rather than applied directly.
     */
    private void postMarqueeState(boolean b) {
        ThreadUtils.runOnMainThread(() -> setMarqueeScrolling(b));
    }

    private void setMarqueeScrolling(boolean b) {
        anchorNameView.setHorizontallyScrolling(b);
    }

    /**
     * 绑定直播间
     */
    public void bindRoom(LiveRoomEntity room) {
        // A null room or a finishing activity leaves the previous content and stored room
        // unchanged, so no avatar load or animation starts for a screen that is closing.
        if (null != room) {
            if (isActivityFinishing()) {
                return;
            }
            this.room = room;
            ImageLoader.loadCenterCrop(room.getAnchorAvatar(), picView, 0);
            anchorNameView.setText(room.getAnchorNickname());
            // The text and icon visibility follow isLive on each bind, so a rebound view switches
            // between the two states.
            if (room.isLive()) {
                livingTipIcon.setVisibility(VISIBLE);
                livingTipText.setText("直播中");
                startLivingAnimation();
            } else {
                livingTipIcon.setVisibility(GONE);
                livingTipText.setText("未开播");
            }
        }
    }

    /**
     * 界面是否正在结束
     */
    private boolean isActivityFinishing() {
        Context context = getContext();
        // A context that is not an Activity counts as not finishing.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    public void startLivingAnimation() {
        // The animation lives in the icon's background; any other drawable type is left alone, so
        // the icon then stays static.
        Drawable icon = livingTipIcon.getBackground();
        if (icon instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) icon;
            animationDrawable.start();
        }

    }

    @Override
    public void onClick(View v) {
        // The room screen is started with the bound room's id as text, then the click is reported
        // under a fixed event name.
        RoomActivity.start(getContext(), "" + room.getId());
        StatisticsReporter
                .getInstance()
                .reportEvent("click_Esports_record");
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // On focus, the tile is raised above its siblings and animated in, the nickname marquee is
        // switched on, and the background becomes a gradient with white text.
        if (b) {
            view.bringToFront();
            FocusAnimator.focusIn(view);
            anchorNameView.getOnChildFocusListener().onChildFocusChanged(true);
            ImageBackgroundUtils.setBackground(view, DrawableUtils.createGradientCorner(0, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFF19F02, 0xFFFE7A00}));
            anchorNameView.setTextColor(AppResUtils.getColorRes(R.color.white));
            livingTipText.setTextColor(AppResUtils.getColorRes(R.color.white));
        } else {
            FocusAnimator.focusOut(view);
            anchorNameView.getOnChildFocusListener().onChildFocusChanged(false);
            // Focus-out restores the background color set in initView.
            view.setBackgroundColor(AppResUtils.getColorRes(R.color.color_463028));
            anchorNameView.setTextColor(AppResUtils.getColorRes(R.color.white_eeeeee));
            livingTipText.setTextColor(AppResUtils.getColorRes(R.color.white_eeeeee));
        }
    }
}
