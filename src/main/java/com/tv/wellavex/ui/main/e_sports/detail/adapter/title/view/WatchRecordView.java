/*
 * Shows up to four watched rooms in fixed item slots with an all-records button, or a not-watched
 * placeholder when there are none. setRecords first makes everything visible, then hides the slots
 * it does not need. Focus on either button swaps the background and, depending on the button, the
 * look icons or text colours. UP from the first item or the placeholder posts
 * TopRecommendKeyUpEvent, and every LEFT press inside this view is swallowed. The owner sets the
 * click listener and asks for first-item focus through the public methods.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsDetailContract;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

import java.util.List;

/**
 * 观看记录
 */
public class WatchRecordView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Four fixed slots, filled in list order from the first one.
     */
    private WatchRecordItemView itemOne, itemTwo, itemThree, itemFour;
    private KSRelativeLayout notWatchedLayout, allWatchedLayout;
    private KSImageView leftLookImage, rightLookImage;
    private KSTextView notWatchedTextOne, notWatchedTextTwo;
    /**
     * Receives onModuleClick(null) when the all-records button is clicked.
     */
    private ESportsDetailContract.Listener clickListener;


    public WatchRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_watch_record, this);
        itemOne = view.findViewById(R.id.view_watch_record_01);
        itemTwo = view.findViewById(R.id.view_watch_record_02);
        itemThree = view.findViewById(R.id.view_watch_record_03);
        itemFour = view.findViewById(R.id.view_watch_record_04);

        allWatchedLayout = view.findViewById(R.id.view_watch_record_all_watched_record);
        leftLookImage = view.findViewById(R.id.view_watch_record_random_look_left_iv);

        notWatchedLayout = view.findViewById(R.id.view_watch_record_not_watched_record);
        rightLookImage = view.findViewById(R.id.view_watch_record_random_look_right_iv);
        notWatchedTextOne = view.findViewById(R.id.view_watch_record_not_watched_record_tv_01);
        notWatchedTextTwo = view.findViewById(R.id.view_watch_record_not_watched_record_tv_02);

        // Only allWatchedLayout reacts to clicks. Key listeners sit on itemOne and the
        // placeholder, and focus listeners on the two buttons.
        allWatchedLayout.setOnClickListener(this);
        notWatchedLayout.setOnKeyListener(this);
        itemOne.setOnKeyListener(this);
        allWatchedLayout.setOnFocusChangeListener(this);
        notWatchedLayout.setOnFocusChangeListener(this);
    }

    public void setRecords(List<LiveRoomEntity> recordRooms) {

        // A null or empty list shows the placeholder and hides every slot.
        if (CollectionUtils.isEmpty(recordRooms)) {
            showEmptyState();
            return;
        }
        // Everything is made visible first so that slots hidden by an earlier, shorter list come
        // back before the unused ones are hidden again.
        showRecordState();
        // The count is capped at 4. Example: 7 records give 4, so slots one to four get entries 0
        // to 3 and the rest are not shown.
        int records = recordRooms.size() > 4 ? 4 : recordRooms.size();
        switch (records) {
            case 1:
                itemTwo.setVisibility(GONE);
                itemThree.setVisibility(GONE);
                itemFour.setVisibility(GONE);
                itemOne.bindRoom(recordRooms.get(0));
                break;
            case 2:
                itemFour.setVisibility(GONE);
                itemThree.setVisibility(GONE);
                itemOne.bindRoom(recordRooms.get(0));
                itemTwo.bindRoom(recordRooms.get(1));
                break;
            case 3:
                itemFour.setVisibility(GONE);
                itemOne.bindRoom(recordRooms.get(0));
                itemTwo.bindRoom(recordRooms.get(1));
                itemThree.bindRoom(recordRooms.get(2));
                break;
            case 4:
            // Here the count is always 1 to 4, so the default label only shares case 4.
            default:
                itemOne.bindRoom(recordRooms.get(0));
                itemTwo.bindRoom(recordRooms.get(1));
                itemThree.bindRoom(recordRooms.get(2));
                itemFour.bindRoom(recordRooms.get(3));
                break;
        }

    }

    private void showEmptyState() {
        notWatchedLayout.setVisibility(VISIBLE);
        itemOne.setVisibility(GONE);
        itemTwo.setVisibility(GONE);
        itemThree.setVisibility(GONE);
        itemFour.setVisibility(GONE);
        allWatchedLayout.setVisibility(GONE);
    }

    public void showRecordState() {
        notWatchedLayout.setVisibility(GONE);
        itemOne.setVisibility(VISIBLE);
        itemTwo.setVisibility(VISIBLE);
        itemThree.setVisibility(VISIBLE);
        itemFour.setVisibility(VISIBLE);
        allWatchedLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onModuleClick(null);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.view_watch_record_all_watched_record:
                updateFocusBackground(view, hasFocus);
                updateFocusIcons(view, hasFocus);
                break;

            case R.id.view_watch_record_not_watched_record:
                updateFocusBackground(view, hasFocus);
                // Both placeholder texts turn white on focus and go back to the faded colour when
                // focus leaves.
                notWatchedTextOne.setTextColor(AppResUtils.getColorRes(hasFocus ? R.color.white : R.color.white_eeeeee_30));
                notWatchedTextTwo.setTextColor(AppResUtils.getColorRes(!hasFocus ? R.color.white_eeeeee_30 : R.color.white));
                break;
        }
    }

    private void updateFocusIcons(View view, boolean hasFocus) {
        if (hasFocus) {
            // bringToFront keeps the scaled-up button from being drawn under its siblings.
            view.bringToFront();
            ImageBackgroundUtils.setImageRes(leftLookImage, R.drawable.icon_e_sports_watch_record_left_focus);
            ImageBackgroundUtils.setImageRes(rightLookImage, R.drawable.icon_e_sports_look_around_unfocus);
            FocusAnimator.scaleUp(view);
        } else {
            ImageBackgroundUtils.setImageRes(leftLookImage, R.drawable.icon_e_sports_watch_record_left_unfocus);
            ImageBackgroundUtils.setImageRes(rightLookImage, R.drawable.icon_e_sports_look_around_unfocus);
            FocusAnimator.scaleDown(view);
        }
    }

    private void updateFocusBackground(View view, boolean hasFocus) {
        if (hasFocus) {
            // A left-to-right gradient on focus and a solid colour resource without it.
            ImageBackgroundUtils.setBackground(view, DrawableUtils.createGradientCorner(0f, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
        } else {
            ImageBackgroundUtils.setBackgroundRes(view, R.color.color_463028);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true before super stops every LEFT press from reaching the children or
        // starting a focus search, so focus cannot move left out of this view.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        int viewId = view.getId();
        // UP from the first slot or the placeholder is consumed after posting the event; other
        // keys fall through.
        if (viewId == R.id.view_watch_record_01 || viewId == R.id.view_watch_record_not_watched_record) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            }
        }
        return false;
    }

    public boolean requestFirstItemFocus() {
        // Returns false when itemOne is hidden (empty state) or refuses focus, so the caller's
        // LEFT handling falls back to the default focus search.
        return itemOne.getVisibility() == VISIBLE && itemOne.requestFocus();
    }

    public void setClickListener(ESportsDetailContract.Listener listener) {
        this.clickListener = listener;
    }
}
