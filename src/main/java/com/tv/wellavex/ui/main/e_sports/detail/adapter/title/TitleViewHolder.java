/*
 * Wraps an ESportsTitleView as the item view and connects it to the owning TitleAdapter. Binding
 * pulls the adapter's shared view model into the view. During construction the view receives the
 * adapter's listener once, as its watch record listener. Room ids that the view reports later go
 * to whatever listener the adapter holds at that moment.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsDetailContract;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.ESportsTitleView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class TitleViewHolder extends BaseViewHolder implements ESportsTitleView.RoomIdCallback {

    private final TitleAdapter adapter;

    public TitleViewHolder(ViewGroup parent, TitleAdapter adapter) {
        super(new ESportsTitleView(parent.getContext()));
        this.adapter = adapter;
        // The title spans the full width. All margins scale from 0, so they are zero.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, ScreenAdapter.toPxWidth(0), ScreenAdapter.toPxHeight(0));
        itemView.setLayoutParams(layoutParams);

        ((ESportsTitleView) itemView).setRoomIdCallback(this);
        ((ESportsTitleView) itemView).setWatchRecordListener(adapter.getSelectedRoom());
    }

    /**
     * The adapter's view model must be a TitleVM, since it is cast without a check; the position
     * is not used, because every bind shows the same shared model.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder itemHolder, SeizePosition seizePosition) {
        //取出公用的数据对象
        TitleVM vm = (TitleVM) adapter.getVm();
        //完成ViewModel的绑定
        ((ESportsTitleView) itemView).bindViewModel(vm);
    }

    public void setLiveRooms(List<LiveRoomEntity> rooms) {
        ((ESportsTitleView) itemView).setWatchRecords(rooms);
    }

    @Override
    public void onRoomId(String roomId) {
        // The listener is fetched on each call, so one set on the adapter after construction still
        // receives room ids; with none set the id is dropped.
        ESportsDetailContract.Listener listener = adapter.getSelectedRoom();
        if (null != listener) {
            listener.onTextClick(roomId);
        }
    }

    public void setPlayerVisible(Boolean isHidden) {
        ((ESportsTitleView) itemView).onLiveStatusChanged(isHidden);
    }
}
