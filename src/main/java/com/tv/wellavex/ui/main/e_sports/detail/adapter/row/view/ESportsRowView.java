/*
 * Lays out exactly four room cards side by side, created up front with 28-unit right gaps and key
 * redirection on. Binding fills card k with room k and sets cards beyond the list length to GONE,
 * so a short list shrinks the row. Each card's right-key handling then treats the last shown card
 * as the row's edge.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;

import java.util.List;

public class ESportsRowView extends KSLinearLayout {
    public ESportsRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initChildren();
    }

    private void initChildren() {
        setOrientation(KSLinearLayout.HORIZONTAL);
        setClipChildren(false);
        for (int i = 0; i < 4; i++) {
            ESportsRowItemView itemView = new ESportsRowItemView(getContext());
            itemView.setFocusEnabled(true);
            itemView.setMargins(0, 0, 28, 0);
            addView(itemView);
        }
    }

    public void bindRooms(List<LiveRoomEntity> rooms) {
        // Binds with an empty tag.
        bindRoomsAndTag(rooms, "");
    }

    public void bindRoomsAndTag(List<LiveRoomEntity> rooms, String tag) {
        for (int k = 0; k < 4; k++) {
            View child = getChildAt(k);
            if (child != null && child instanceof ESportsRowItemView) {
                // Example: with 2 rooms, size - 1 is 1, so cards 0 and 1 are bound and visible
                // while cards 2 and 3 (k > 1) are GONE but keep their old content.
                if(k > rooms.size() - 1){
                    child.setVisibility(GONE);
                }else {
                    child.setVisibility(VISIBLE);
                    ((ESportsRowItemView) child).bindRoom(rooms.get(k));
                    ((ESportsRowItemView) child).setTag(tag);
                }
            }
        }
    }
}
