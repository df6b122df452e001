/*
 * Builds a horizontal row of big-picture cards, then fills card i with room i from a list.
 * initItems must run before bindRooms, because binding only touches children that already exist.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.List;

public class ESportsBigPicRowView extends LinearLayout {

    public ESportsBigPicRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESportsBigPicRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initDefaultLayout() {
        // Two 866x356 cards with a 24-unit right gap; 356 makes each card use its two-picture
        // default image.
        initItems(2, 866, 356, 0, 0, 24, 0);
    }

    public void initItems(int num, int width, int height, int left, int top, int right, int bottom) {
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        // Each call appends cards, so calling it twice doubles the row.
        for (int i = 0; i < num; i++) {
            ESportsBigPicItemView itemView = new ESportsBigPicItemView(getContext(), width, height);
            itemView.setMargins(left, top, right, bottom);
            addView(itemView);
        }
    }

    public void bindRooms(List<LiveRoomEntity> rooms) {
        // A list CollectionUtils treats as empty leaves every card as it was.
        if (CollectionUtils.isEmpty(rooms)) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView != null && childView instanceof ESportsBigPicItemView) {
                ((ESportsBigPicItemView) childView).bindRoom(rooms.get(i));
            }
        }
    }
}
