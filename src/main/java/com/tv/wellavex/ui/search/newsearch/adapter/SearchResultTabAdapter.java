/*
 * RecyclerView adapter for the result tabs. Each item is a NewSearchResultTabView created in code
 * and bound to one NewSearchResultTabEntity from the list given to setTabs. The item count is zero
 * when that list is null or empty.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultTabView;

import java.util.List;

public class SearchResultTabAdapter extends RecyclerView.Adapter<SearchResultTabAdapter.SearchResultTabViewHolder> {

    private final Context context;
    private List<NewSearchResultTabEntity> tabs;

    public SearchResultTabAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public SearchResultTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setTabs(List<NewSearchResultTabEntity> tabs) {
        // Only replaces the list; no notify call is made here.
        this.tabs = tabs;
    }

    public SearchResultTabViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Built with the parent's context; every position uses this same view type.
        NewSearchResultTabView tabView = new NewSearchResultTabView(parent.getContext());
        return new SearchResultTabViewHolder(tabView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultTabViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(SearchResultTabViewHolder holder, final int position) {
        if (!CollectionUtils.isEmpty(tabs)) {
            // The holder's item view is always the NewSearchResultTabView made in createHolder, so
            // this cast holds.
            NewSearchResultTabView tabView = (NewSearchResultTabView) holder.itemView;
            tabView.bind(tabs.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(tabs) ? 0 : tabs.size();
    }

    class SearchResultTabViewHolder extends RecyclerView.ViewHolder {

        /**
         * Takes the tab view type directly, so only tab views can become item views.
         */
        public SearchResultTabViewHolder(NewSearchResultTabView itemView) {
            super(itemView);
        }
    }
}
