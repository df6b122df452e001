/*
 * Displays category cards in one row: subscribed categories first, then unsubscribed ones until
 * the row holds 15, then a closing 'more' entry. bindRow hands the raw list to the inner adapter,
 * which sorts items by their is_sub flag, builds the display list and passes it to the base
 * adapter. Each card is bound with its entity, its position modulo 6 and the full incoming list.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.shortvideo.view.card.ShortVideoSubscribeView;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoClassifyAdapter extends BaseRowView<ShortVideoClassifyInfoEntity> {

    public ShortVideoClassifyAdapter(Context context) {
        super(context);
        setRowHeight(164)
                .setAdapter(new ClassifyItemAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    @Override
    public void bindRow(String rowTitle, List<ShortVideoClassifyInfoEntity> rowData) {
        super.bindRow(rowTitle, rowData);
        // The inner adapter rebuilds its display list from the same data the base row received.
        adapter.setItems(rowData);
    }

    private class ClassifyItemAdapter extends BaseRowView<ShortVideoClassifyInfoEntity>.RowAdapter {
        /**
         * Display list: subscribed items, topped-up unsubscribed items and the 'more' entry.
         */
        private List<ShortVideoClassifyInfoEntity> itemList;
        private List<ShortVideoClassifyInfoEntity> subscribeList;
        private List<ShortVideoClassifyInfoEntity> otherList;
        /**
         * The incoming list as given, nulls included, handed to every card.
         */
        private List<ShortVideoClassifyInfoEntity> subscribes;

        private ClassifyItemAdapter() {
            itemList = new ArrayList<>();
            subscribeList = new ArrayList<>();
            otherList = new ArrayList<>();
            subscribes = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ShortVideoSubscribeView subscribeView = new ShortVideoSubscribeView(getContext());
            return new ItemViewHolder(subscribeView);
        }

        /**
         * Position 7 gives setPosition(1); the card also gets the full incoming list, and its
         * entity comes from the base adapter's items.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ShortVideoSubscribeView) holder.itemView).setPosition(position % 6);
            ((ShortVideoSubscribeView) holder.itemView).setSubscribeList(subscribes);
            ((ShortVideoSubscribeView) holder.itemView).bindData(items.get(position));
        }

        //separate subscribed categories, fill up to 15 and add 'more'
        @Override
        public void setItems(List<ShortVideoClassifyInfoEntity> items) {
            itemList.clear();
            otherList.clear();
            subscribeList.clear();
            subscribes = items;
            if (items != null && !items.isEmpty()) {
                for (ShortVideoClassifyInfoEntity item : items) {
                    if (item != null) {
                        // Only an is_sub of exactly "1" counts as subscribed; null items are
                        // skipped entirely.
                        if ("1".equals(item.getIs_sub())) {
                            subscribeList.add(item);
                        } else {
                            otherList.add(item);
                        }
                    }
                }
                itemList.addAll(subscribeList);
                int diff = itemList.size();
                if (diff < 15) {
                    // With 4 subscribed and 20 others, 11 others are added to reach 15; with 15 or
                    // more subscribed none are, so the list can exceed 15.
                    itemList.addAll(otherList.subList(0, Math.min(15 - diff, otherList.size())));
                }
                ShortVideoClassifyInfoEntity moreEntity = new ShortVideoClassifyInfoEntity();
                // The 'more' entry reuses the id of the first incoming item.
                moreEntity.setId(items.get(0).getId());
                moreEntity.setName("更多");
                itemList.add(moreEntity);
                notifyDataSetChanged();
            }
            // Null or empty input still reaches the base adapter as the cleared list, so the row
            // shows no cards and no 'more' entry.
            super.setItems(itemList);
        }
    }
}
