/*
 * Adapts the dialog's entry list for its RecyclerView. Ordinary entries become VideoListDialogItem
 * rows and ad entries become blank spacer views. Each item row reports focus changes with its
 * position to this adapter, which passes them on to ItemActionListener as onDecodeChanged.
 */
package com.tv.wellavex.ui.shortvideo.series.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class DecodeModeAdapter extends RecyclerView.Adapter implements VideoListDialogItem.FocusChangedListener{

    private List<ShortVideoTopItemEntity> entries = new ArrayList<>();
    private ItemActionListener listener;

    /**
     * Keeps the caller's list itself, not a copy, so changes the caller makes to it show up on the
     * next bind.
     */
    public DecodeModeAdapter(List<ShortVideoTopItemEntity> entries) {
        this.entries = entries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a normal entry. Type 1, an ad, gets an empty View sized 448 by 50 design units
        // so the ad slot keeps its place in the list.
        if (viewType == 0) {
            VideoListDialogItem item = new VideoListDialogItem(parent.getContext());
            item.setFocusListener(this);
            return new PlaceholderHolder(item);
        } else {
            View view = new View(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ScreenAdapter.toPxWidth(448) , ScreenAdapter.toPxHeight(50)));
            return new PlaceholderHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacer rows have no data to bind.
        if (getItemViewType(position) == 0) {
            VideoListDialogItem itemView = (VideoListDialogItem)holder.itemView;
            itemView.setData(entries.get(position));
            itemView.setPosition(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).isAd() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFocusChanged(boolean isFocused, int position) {
        if (listener != null) {
            // The position is the adapter position the item was given in onBindViewHolder.
            listener.onDecodeChanged(isFocused, position);
        }
    }

    private class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View itemView) {
            super(itemView);
        }

    }

    public interface ItemActionListener {
        void onDecodeChanged(boolean isFocused, int position);
    }
}
