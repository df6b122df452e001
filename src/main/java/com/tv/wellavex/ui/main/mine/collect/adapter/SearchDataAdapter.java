/*
 * Displays SearchDataBean entries as VideoClassifyItemView rows with no extra per-row state.
 * setItems replaces the backing list without notifying. appendItems adds to the existing list and
 * then redraws every row.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.classify.view.VideoClassifyItemView;

import java.util.List;

public class SearchDataAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<SearchDataBean> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoClassifyItemView view = new VideoClassifyItemView(parent.getContext());
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoClassifyItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean gainFocus, boolean scroll, float scale) {
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    public void setItems(List<SearchDataBean> items) {
        this.items = items;
    }

    /** Appends to the current list; does nothing until a list has been set. */
    public void appendItems(List<SearchDataBean> items) {
        if (this.items != null) {
            this.items.addAll(items);
            // A full data-set change rebinds all visible rows, not just the appended ones.
            notifyDataSetChanged();
        }
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {
        View contentView;

        SearchViewHolder(View view) {
            super(view);
            contentView = view;
        }
    }
}
