/*
 * Manages a fixed row of five room tiles: binds up to five rooms, hides unused tiles and keeps one
 * tile marked as selected. A click on a tile maps its view id to a position from 0 to 4. That
 * position goes to an optional listener, and the selected mark moves to the clicked tile. Pressing
 * Up on the first tile posts an event, and the right key is consumed on every tile. The first tile
 * starts selected, and the last tile has its divider removed.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

import java.util.List;

/**
 * TopLineRoomView ： 顶部电竞直播间管理
 */
public class TopLineRoomView extends KSRelativeLayout implements View.OnKeyListener, TopLineRoomItemView.OnRoomClickListener {

    /**
     * The five tiles in slot order, found by id in initView; requestRoomFocus, onRoomClick and
     * getLastVisibleRoom address them through these fields.
     */
    private TopLineRoomItemView firstRoom;
    private TopLineRoomItemView secondRoom;
    private TopLineRoomItemView thirdRoom;
    private TopLineRoomItemView fourthRoom;
    private TopLineRoomItemView fifthRoom;

    private OnRoomFocusListener listener;


    public TopLineRoomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        ImageBackgroundUtils.setBackgroundRes(this, R.color.color_5d3e33);
        View view = inflate(getContext(), R.layout.view_top_line_room, this);
        firstRoom = view.findViewById(R.id.view_top_line_room_01);
        secondRoom = view.findViewById(R.id.view_top_line_room_02);
        thirdRoom = view.findViewById(R.id.view_top_line_room_03);
        fourthRoom = view.findViewById(R.id.view_top_line_room_04);
        fifthRoom = view.findViewById(R.id.view_top_line_room_05);

        // The fifth tile loses its divider line, and the first tile starts selected before any
        // click.
        fifthRoom.hideLine();
        firstRoom.showSelected();

        firstRoom.setOnKeyListener(this);
        secondRoom.setOnKeyListener(this);
        thirdRoom.setOnKeyListener(this);
        fourthRoom.setOnKeyListener(this);
        fifthRoom.setOnKeyListener(this);

        firstRoom.setOnRoomClickListener(this);
        secondRoom.setOnRoomClickListener(this);
        thirdRoom.setOnRoomClickListener(this);
        fourthRoom.setOnRoomClickListener(this);
        fifthRoom.setOnRoomClickListener(this);
    }


    /**
     * A null or empty list returns with nothing changed. Only the first five rooms are used. Slots
     * past the room count are hidden, and the bound ones shown again. For example, 3 rooms hide
     * the fourth and fifth slots.
     */
    public void bindRooms(List<LiveRoomEntity> rooms) {
        if (CollectionUtils.isEmpty(rooms)) {
            return;
        }

        // Counts above five are clamped, so for 8 rooms only rooms 0 to 4 are shown and the switch
        // takes case 5, hiding nothing.
        int size = (rooms.size() > 5 ? 5 : rooms.size());
        switch (size) {
            case 5:
                break;
            case 4:
                fifthRoom.setVisibility(GONE);
                break;
            case 3:
                fourthRoom.setVisibility(GONE);
                fifthRoom.setVisibility(GONE);
                break;
            case 2:
                thirdRoom.setVisibility(GONE);
                fourthRoom.setVisibility(GONE);
                fifthRoom.setVisibility(GONE);
                break;
            case 1:
                secondRoom.setVisibility(GONE);
                thirdRoom.setVisibility(GONE);
                fourthRoom.setVisibility(GONE);
                fifthRoom.setVisibility(GONE);
                break;
            default:

                break;
        }

        // Each room goes to the child at the same index of this view, so the order of children
        // decides which room lands on which tile; children that are not tiles are skipped.
        for (int index = 0; index < size; index++) {
            View child = getChildAt(index);
            if (null != child && child instanceof TopLineRoomItemView) {
                TopLineRoomItemView holder = (TopLineRoomItemView) child;
                holder.setVisibility(VISIBLE);
                holder.bindRoom(rooms.get(index));
            }
        }
    }


    /**
     * 为指定位置的直播间请求焦点
     */
    public void requestRoomFocus(int finalPosition) {
        // Positions outside 0 to 4 request nothing.
        switch (finalPosition) {
            case 0:
                firstRoom.requestFocus();
                break;
            case 1:
                secondRoom.requestFocus();
                break;
            case 2:
                thirdRoom.requestFocus();
                break;
            case 3:
                fourthRoom.requestFocus();
                break;
            case 4:
                fifthRoom.requestFocus();
                break;
            default:
                break;
        }
    }

    public void updateFocusedRoom(TopLineRoomItemView selectedRoom) {
        // With null, the first tile is selected. The loop clears the selected look from tiles in
        // child order and stops at the first one that had it, so it relies on at most one tile
        // carrying that look at a time.
        if (null == selectedRoom) {
            selectedRoom = firstRoom;
        }
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (null == childAt) {
                continue;
            }
            if (!(childAt instanceof TopLineRoomItemView)) {
                continue;
            }
            TopLineRoomItemView holder = (TopLineRoomItemView) childAt;
            boolean isHigh = holder.resetHighlight();
            if (isHigh) {
                break;
            }

        }
        // The new selection is applied after clearing, so reselecting the same tile leaves it
        // selected.
        selectedRoom.showSelected();

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the first tile reacts to Up: on key down it posts a TopRecommendKeyUpEvent and
        // consumes the event.
        if (v.getId() == R.id.view_top_line_room_01) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    //第一个直播间按上键时，发出 TopRecommendKeyUpEvent
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }
        // Past that check, the method returns true only for key code 22,
        // KeyEvent.KEYCODE_DPAD_RIGHT. It consumes both the down and up events on every tile, so
        // focus does not move right; all other keys fall through to default handling.
        return 22 == event.getKeyCode();
    }

    @Override
    public void onRoomClick(View v) {
        // An unknown view id leaves the position at 0. The listener hears the position before the
        // selected mark moves to the clicked tile.
        int position = 0;
        switch (v.getId()) {
            case R.id.view_top_line_room_01:
                position = 0;
                break;
            case R.id.view_top_line_room_02:
                position = 1;
                break;
            case R.id.view_top_line_room_03:
                position = 2;
                break;
            case R.id.view_top_line_room_04:
                position = 3;
                break;
            case R.id.view_top_line_room_05:
                position = 4;
                break;
            default:
                break;
        }
        if (null != listener) {
            listener.onRoomFocus(position);
        }
        // The cast holds because the tiles call this with themselves as the view.
        updateFocusedRoom((TopLineRoomItemView) v);
    }


    /**
     * 从第五个到第一个依次查找，返回第一个可见的直播间
     */
    public TopLineRoomItemView getLastVisibleRoom() {
        if (fifthRoom.getVisibility() == VISIBLE) {
            return fifthRoom;
        }

        if (fourthRoom.getVisibility() == VISIBLE) {
            return fourthRoom;
        }

        if (thirdRoom.getVisibility() == VISIBLE) {
            return thirdRoom;
        }

        if (secondRoom.getVisibility() == VISIBLE) {
            return secondRoom;
        }

        if (firstRoom.getVisibility() == VISIBLE) {
            return firstRoom;
        }
        // Null only when all five tiles are hidden.
        return null;
    }

    public void setOnRoomFocusListener(OnRoomFocusListener listener) {
        this.listener = listener;
    }

    public interface OnRoomFocusListener {

        void onRoomFocus(int position);
    }
}
