/*
 * RecyclerView adapter that shows one VipCardListView row per VipCardListEntity. Each view holder
 * wraps a newly built VipCardListView, and binding passes the entity at that position to the row's
 * bind method. setCardList stores the list without notifying the adapter, so callers refresh it
 * themselves.
 */
package com.tv.wellavex.ui.welfare.vipcardlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.welfare.vipcardlist.view.VipCardListView;

import java.util.List;

public class VipCardListAdapter extends RecyclerView.Adapter<VipCardListAdapter.CardListViewHolder> {

    private List<VipCardListEntity> cardList;

    @Override
    public CardListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CardListViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public CardListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CardListViewHolder(new VipCardListView(parent.getContext()));
    }

    public void bindItemViewHolder(CardListViewHolder holder, int position) {
        // There is no null check on cardList here because RecyclerView binds only positions below
        // getItemCount, and that count is zero for a null or empty list.
        VipCardListEntity entity = cardList.get(position);
        // A null entry is skipped, so a recycled row keeps whatever it showed from its last bind.
        if (entity != null) {
            ((VipCardListView) holder.itemView).bind(entity);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(cardList) ? 0 : cardList.size();
    }

    public void setCardList(List<VipCardListEntity> cardList) {
        this.cardList = cardList;
    }

    public class CardListViewHolder extends RecyclerView.ViewHolder {

        public CardListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
