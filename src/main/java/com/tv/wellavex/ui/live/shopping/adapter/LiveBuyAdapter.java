/*
 * Feeds a RecyclerView with LiveBuyDataItem rows, each drawn by a new LiveBuyItemView. The caller
 * hands in the list with setItems, and each bind first marks whether the row is the last one, then
 * passes the row its item.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.live.shopping.view.LiveBuyItemView;

import java.util.List;

/**
 * 直播购物导航菜单
 */
public class LiveBuyAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<LiveBuyDataItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LiveBuyItemView itemView = new LiveBuyItemView(viewGroup.getContext());
        return new BuyViewHolder(itemView);
    }

    /**
     * The last-item flag is set before the data so that it is already current whenever bindData
     * reads it. With 4 items, position 3 is the last, so its divider is hidden.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((LiveBuyItemView) viewHolder.itemView).setLastItem((position == items.size() - 1));
        ((LiveBuyItemView) viewHolder.itemView).setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean hasFocus, boolean clickAnimation, float scale) {
    }

    private class BuyViewHolder extends RecyclerView.ViewHolder {
        View view;

        BuyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    /**
     * Keeps a reference to the caller's list, so later edits to that list show up here.
     */
    public void setItems(List<LiveBuyDataItem> pager) {
        items = pager;
    }
}
