/*
 * Feeds a RecyclerView with short-video history entries. Each row is a ShortVideoItemView created
 * with the parent's context and filled from one ItemsBean through setData. The adapter keeps a
 * reference to the caller's list rather than a copy, so appended batches change that list.
 */
package com.tv.wellavex.ui.main.mine.playrecord.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.mine.playrecord.c.ShortVideoItemView;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo.ItemsBean;

import java.util.List;

public class ShortVideoHistoryAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<ItemsBean> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoItemView itemView = new ShortVideoItemView(parent.getContext());
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShortVideoItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items != null && !items.isEmpty()) {
            return items.size();
        }
        return 0;
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Null or empty batches return early, so no full refresh runs for them. Otherwise the batch
     * joins the list given to setItems and every row is rebound.
     */
    public void appendItems(List<ItemsBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        View contentView;

        ItemViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }
    }

    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean gainFocus, boolean gainFocusDirectly, float focusRatio) {

    }
}
