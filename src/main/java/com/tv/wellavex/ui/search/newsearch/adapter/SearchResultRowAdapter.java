/*
 * RecyclerView adapter for search result rows. Each item is a NewSearchResultRowView created in
 * code, and setRows stores the rows together with the keyword that is passed to every bindData
 * call. The item count equals the number of rows, or zero when the list is null or empty.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultRowView;

import java.util.List;

public class SearchResultRowAdapter extends RecyclerView.Adapter<SearchResultRowAdapter.SearchResultRowViewHolder> {

    private final Context context;
    private String keyword;
    private List<SearchResultRowData> rows;

    public SearchResultRowAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public SearchResultRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Stores both values without making any notify call.
     */
    public void setRows(List<SearchResultRowData> rows, String keyword) {
        this.keyword = keyword;
        this.rows = rows;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, which gives every position the same type, so one kind of
        // holder serves all rows.
        return super.getItemViewType(position);
    }

    public SearchResultRowViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The row view is built with the parent's context and used directly as the holder's item
        // view.
        NewSearchResultRowView rowView = new NewSearchResultRowView(parent.getContext());
        return new SearchResultRowViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultRowViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(SearchResultRowViewHolder holder, final int position) {
        if (!CollectionUtils.isEmpty(rows)) {
            NewSearchResultRowView rowView = (NewSearchResultRowView) holder.itemView;
            // Passes false and the stored keyword to bindData for every row.
            rowView.bindData(rows.get(position), false, keyword);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(rows) ? 0 : rows.size();
    }

    class SearchResultRowViewHolder extends RecyclerView.ViewHolder {

        public SearchResultRowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
