/*
 * Feeds purchase records into a RecyclerView, one BuyRecordItemView per row. The adapter holds the
 * record list and an outer click listener. Each ViewHolder registers itself on its item view, and
 * on a click turns its current adapter position back into a record for the outer listener.
 */
package com.tv.wellavex.ui.welfare.buyrecord.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.welfare.buyrecord.view.BuyRecordItemView;

import java.util.List;

public class BuyRecordAdapter extends RecyclerView.Adapter<BuyRecordAdapter.ItemViewHolder> {

    private List<BuyRecordEntity> entities;
    private OnEntityClickListener listener;

    public interface OnEntityClickListener {
        void onEntityClick(BuyRecordEntity entity);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for rows to redraw.
     */
    public void setEntities(List<BuyRecordEntity> entities) {
        this.entities = entities;
    }

    public List<BuyRecordEntity> getEntities() {
        return entities;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new BuyRecordItemView(parent.getContext()));
    }

    /**
     * Precondition: holder.itemView is a BuyRecordItemView, as createItemViewHolder builds it. A
     * null entry is skipped without binding.
     */
    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        BuyRecordEntity entity = entities.get(position);
        if (entity != null) {
            BuyRecordItemView buyRecordItemView = (BuyRecordItemView) holder.itemView;
            buyRecordItemView.bindEntity(entity);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(entities) ? 0 : entities.size();
    }

    /**
     * Inner, non-static class, so clicks can reach the adapter's current entities and listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
            implements BuyRecordItemView.OnItemClickListener {

        public ItemViewHolder(View itemView) {
            super(itemView);
            BuyRecordItemView view = (BuyRecordItemView) itemView;
            view.setListener(this);
        }

        @Override
        public void onItemClick() {
            // NO_POSITION means the holder is not tied to a current row, so the click is dropped.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onEntityClick(entities.get(getAdapterPosition()));
            }
        }
    }

    public void setListener(OnEntityClickListener listener) {
        this.listener = listener;
    }
}
