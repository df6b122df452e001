/*
 * Feeds a RecyclerView with StarChannelItemView rows, one per channel entity, and applies two
 * adapter-wide display flags to every row. The setters only store the list and flags; each bind
 * reads them again, so a change shows on rows bound afterwards. Focus scaling is left to the item
 * views.
 */
package com.tv.wellavex.ui.live.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.live.channel.view.StarChannelItemView;

import java.util.List;

public class ChannelsAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<LiveChannelsData.LiveChannelsEntity> channels;

    private boolean hideCover;
    /**
     * Both flags start false, so by default each row loads its cover image.
     */
    private boolean useDefaultBg = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StarChannelItemView contentView = new StarChannelItemView(parent.getContext());

        return new ChannelsViewHolder(contentView);
    }

    /**
     * The flags go onto the recycled view before its data because the item's bindData reads them
     * to choose between the default background, the loaded cover and the placeholder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((StarChannelItemView) holder.itemView).setUseDefaultBg(useDefaultBg);
        ((StarChannelItemView) holder.itemView).setHideCover(hideCover);
        ((StarChannelItemView) holder.itemView).setData(channels.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setChannels.
        if (channels == null || channels.isEmpty()) {
            return 0;
        } else {
            return channels.size();
        }
    }

    public void setChannels(List<LiveChannelsData.LiveChannelsEntity> channels) {
        this.channels = channels;
    }

    /**
     * Left empty because each item view scales itself in onFocusGained.
     */
    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean gainFocus, boolean animate, float scale) {

    }

    public void setHideCover(boolean hideCover) {
        this.hideCover = hideCover;
    }

    public void setUseDefaultBg(boolean useDefaultBg) {
        this.useDefaultBg = useDefaultBg;
    }

    private class ChannelsViewHolder extends RecyclerView.ViewHolder {

        View contentView;

        ChannelsViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }
    }
}
