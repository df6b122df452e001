/*
 * Feeds a list of CollectLeftNavData into a RecyclerView of CollectLeftNavItemView rows and
 * reports item clicks to one registered OnLeftNavSelectListener. Each created view gets a
 * LeftNavClickRelay that holds this adapter, not the listener. The relay reads the listener field
 * at click time, so a listener set after views exist still receives clicks. Binding hands each
 * view its adapter position along with its data.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.mine.collect.view.CollectLeftNavItemView;

import java.util.List;

public class CollectLeftNavAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<CollectLeftNavData> navItems;
    /**
     * Package-private so LeftNavClickRelay can read it; while it is null, clicks are dropped.
     */
    OnLeftNavSelectListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectLeftNavItemView view = new CollectLeftNavItemView(parent.getContext());
        // A new relay per view; it only reaches the listener through this adapter when a click
        // happens.
        view.setOnNavItemClickListener(new LeftNavClickRelay(this));
        return new LeftNavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CollectLeftNavItemView) holder.itemView).setPosition(position);
        ((CollectLeftNavItemView) holder.itemView).setData(navItems.get(position));
    }

    /**
     * Left empty, so focus changes trigger no animation from this adapter.
     */
    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean gainFocus, boolean scroll, float scale) {
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield zero rows, so onBindViewHolder is never called
        // without items.
        if (navItems == null || navItems.isEmpty()) {
            return 0;
        }
        return navItems.size();
    }

    public void setNavItems(List<CollectLeftNavData> items) {
        // Keeps the list reference as given; no notify call is made here.
        this.navItems = items;
    }

    public void setOnItemSelectedListener(OnLeftNavSelectListener listener) {
        this.listener = listener;
    }

    private class LeftNavViewHolder extends RecyclerView.ViewHolder {
        View contentView;

        LeftNavViewHolder(View view) {
            super(view);
            contentView = view;
        }
    }

    public interface OnLeftNavSelectListener {
        void onItemSelected(int position);
    }
}
