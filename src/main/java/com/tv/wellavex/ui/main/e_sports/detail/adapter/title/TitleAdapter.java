/*
 * Adapts one title view model to a single TitleViewHolder and relays room lists and player state
 * to it. The adapter keeps the last holder it created, so setLiveRooms and setPlayerVisible are
 * dropped until createHolder has run. The holder reads the room listener both in its constructor
 * and on each room id, so the listener should be set before the holder is created.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsDetailContract;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.VMAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class TitleAdapter extends VMAdapter {

    private TitleViewHolder viewHolder;
    private ESportsDetailContract.Listener selectedRoom;

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only view type 1 builds a holder; any other type returns null.
        switch (viewType) {
            case 1:
                viewHolder = new TitleViewHolder(parent, this);
                return viewHolder;
            default:
                break;
        }
        return null;
    }

    @Override
    public int getSourceItemViewType(int position) {
        return getVm().getViewType();
    }

    public void setLiveRooms(List<LiveRoomEntity> rooms) {
        if (null != viewHolder) {
            viewHolder.setLiveRooms(rooms);
        }
    }

    public void setSelectedRoom(ESportsDetailContract.Listener listener) {
        this.selectedRoom = listener;
    }

    public ESportsDetailContract.Listener getSelectedRoom() {
        return selectedRoom;
    }

    public void setPlayerVisible(Boolean isHidden) {
        if (null != viewHolder) {
            viewHolder.setPlayerVisible(isHidden);
        }
    }
}
