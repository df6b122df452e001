/*
 * Feeds a RecyclerView with ChannelItemView rows built from a list of channel items, giving every
 * row the same category name and category data held by the adapter. The setters only store
 * references, and the list is read again on each getItemCount and bind, so a change shows on rows
 * bound afterwards. Focus scaling is left to the item views.
 */
package com.tv.wellavex.ui.live.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.live.channel.view.ChannelItemView;
import com.tv.wellavex.ui.main.live.channel.model.LiveCatData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;

import java.util.List;

/**
 * 频道页channel适配器
 */
public class ChannelItemAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<LiveChannelItemData> channelItems;
    private LiveCatData catData;
    private String catName;

    /**
     * Every holder wraps a fresh ChannelItemView, which is why onBindViewHolder can cast itemView
     * without a check.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChannelItemView itemView = new ChannelItemView(parent.getContext());
        return new ItemViewHolder(itemView);
    }

    /**
     * Category fields go onto the recycled view before its item, so a later click reads this
     * bind's category and not one left from an earlier position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChannelItemView) holder.itemView).setCatName(catName);
        ((ChannelItemView) holder.itemView).setCatData(catData);
        ((ChannelItemView) holder.itemView).setData(channelItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setChannelItems
        // is called.
        if (channelItems == null || channelItems.isEmpty()) {
            return 0;
        } else {
            return channelItems.size();
        }
    }

    /**
     * Left empty because each item view scales itself in onFocusGained.
     */
    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean gainFocus, boolean animate, float scale) {

    }

    public void setCatData(LiveCatData catData) {
        this.catData = catData;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setChannelItems(List<LiveChannelItemData> channelItems) {
        this.channelItems = channelItems;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        View contentView;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.contentView = itemView;
        }
    }
}
