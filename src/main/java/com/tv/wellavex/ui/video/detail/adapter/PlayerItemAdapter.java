/*
 * Shows one DetailPlayerView for each PlayerItemDetailController in the list given to the
 * constructor. The list is kept by reference, so changes to it appear once the adapter is
 * notified. The RecyclerView callbacks forward to the public createHolder and bindHolder.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;
import com.tv.wellavex.ui.video.detail.view.DetailPlayerView;

import java.util.List;

public class PlayerItemAdapter extends RecyclerView.Adapter {

    private List<PlayerItemDetailController> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns PlayerItemHolder.
        bindHolder((PlayerItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PlayerItemAdapter(List<PlayerItemDetailController> list) {
        items = list;
    }

    public PlayerItemHolder createHolder(ViewGroup parent, int viewType) {
        return new PlayerItemHolder(new DetailPlayerView(parent.getContext()));
    }

    public void bindHolder(PlayerItemHolder holder, int position) {
        holder.view.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindHolder is never reached with a null list.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    class PlayerItemHolder extends RecyclerView.ViewHolder {
        DetailPlayerView view;

        PlayerItemHolder(DetailPlayerView view) {
            super(view);
            this.view = view;
        }
    }
}
