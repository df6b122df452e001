/*
 * Feeds a RecyclerView with LiveListProgram rows shown by LiveListItemView and passes their clicks
 * on. Each created view gets a callback into dispatchItemClick, and each bind stores the row
 * position in the view. A click then hands that stored position to the listener set with
 * setItemClickListener.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.live.shopping.view.LiveListItemView;

import java.util.List;

/**
 * 直播间清单
 */
public class LiveListAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<LiveListProgram> items;

    public interface AdapterItemClickListener {
        void onItemClick(int position);
    }

    private AdapterItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LiveListItemView itemView = new LiveListItemView(viewGroup.getContext());
        // The lambda calls dispatchItemClick rather than the listener itself. The listener is
        // therefore read at click time and may be set or replaced after views exist.
        itemView.setItemViewClickListener((position) -> dispatchItemClick(position));
        return new ListViewHolder(itemView);
    }

    private void dispatchItemClick(int position) {
        // With no listener set, clicks are dropped.
        if (null != listener) listener.onItemClick(position);
    }

    /**
     * The position is stored on every bind because a recycled view now stands for a different row
     * and must report that row when clicked.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((LiveListItemView) viewHolder.itemView).setPosition(position);
        ((LiveListItemView) viewHolder.itemView).setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean hasFocus, boolean clickAnimation, float scale) {
    }

    private class ListViewHolder extends RecyclerView.ViewHolder {
        View view;

        ListViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    public void setItems(List<LiveListProgram> pager) {
        items = pager;
    }

    public void setItemClickListener(AdapterItemClickListener listener) {
        this.listener = listener;
    }
}
