/*
 * A scrolling row of HomeVideoItemView cards; its height is 438 for VERTICAL_MOVIE_TV and 305 for
 * every other recommend type. The row title slot holds a channel id: setPageId and the overridden
 * setRowTitle both store it in channelId. loadData passes channelId and a code to the adapter's
 * onRowEvent, which keeps them as category and subCategory. Each bind then hands those two values
 * to its card, so cards bound before loadData keep the old values until they are bound again.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.BaseRowView;

import java.util.List;

public class HomeVideoListView extends BaseRowView<HomeItemData> {

    private String channelId;

    public HomeVideoListView(Context context, HomeVideoItemView.RecommendType recommendType) {
        super(context);
        // The recommend type is fixed at construction; it chooses both the row height here and the
        // card style in the adapter.
        this.setRowHeight(recommendType == HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV ? 438 : 305)
                .setScrollEnabled(true)
                .setAdapter(new HomeVideoListAdapter(recommendType))
                .setSpacing(-28)
                .applyLayout();
    }

    @Override
    public void bindRow(String title, List<HomeItemData> itemDatas) {
        // The scroll position is reset before new data arrives, so a reused row starts at its
        // first card instead of where the last list left it.
        contentRecycler.scrollToPosition(0);
        super.bindRow(title, itemDatas);
    }

    public void loadData(String code) {
        // channelId is whatever setPageId or setRowTitle stored last; if neither ran, null goes
        // through as the category.
        adapter.onRowEvent(channelId, code);
    }

    public void setPageId(String pageId) {
        setRowTitle(pageId);
    }

    @Override
    public void setRowTitle(String rowTitle) {
        // No super call, so the value is stored only as channelId.
        this.channelId = rowTitle;
    }

    public class HomeVideoListAdapter extends RowAdapter {

        /**
         * Set only by onRowEvent and read on each bind; null until loadData runs.
         */
        private String category;

        private String subCategory;

        private HomeVideoItemView.RecommendType recommendType;

        HomeVideoListAdapter(HomeVideoItemView.RecommendType recommendType) {
            this.recommendType = recommendType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new HomeVideoItemView(parent.getContext(), recommendType));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only the first element of each item's data list is shown; it must be a
            // HomeItemEntity and the list must not be empty.
            if (holder.itemView instanceof HomeVideoItemView) {
                ((HomeVideoItemView) holder.itemView).setItemEntity((HomeItemEntity) items.get(position).getData().get(0));
                ((HomeVideoItemView) holder.itemView).setRecommendParams(category, subCategory);
            }
        }

        @Override
        public void onRowEvent(String category, String subCategory) {
            this.category = category;
            this.subCategory = subCategory;
        }
    }
}
