/*
 * Shows SearchDataBean entries as CollectItemView rows, each bound with the adapter's current
 * edit-mode flag before its data. The list can be replaced with setItems or extended with
 * appendItems, and only appendItems requests a redraw itself. setEditMode only stores the flag, so
 * rows pick it up the next time they are bound.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.mine.collect.view.CollectItemView;

import java.util.List;

public class EditModeAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<SearchDataBean> items;
    private boolean editMode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectItemView view = new CollectItemView(parent.getContext());
        return new EditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CollectItemView) holder.itemView).setSeries(editMode);
        ((CollectItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean gainFocus, boolean scroll, float scale) {
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows, so binding is never reached without a list.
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
            // Adds into the same list object passed to setItems, so that caller's list grows too;
            // for example, setting 20 items and appending 10 leaves it holding 30.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setEditMode(boolean editMode) {
        // No redraw happens here; visible rows keep the old mode until rebound.
        this.editMode = editMode;
    }

    private class EditViewHolder extends RecyclerView.ViewHolder {
        View contentView;

        EditViewHolder(View view) {
            super(view);
            contentView = view;
        }
    }
}
