/*
 * Turns one extra row into a list of item views. Rows whose id is "333" or "444" get LiveItemView
 * cells, and any other row gets LiveExtraDetailView cells whose style comes from the layout type.
 * Each bind passes the cell its item, the whole row and the row id. For rows with other ids,
 * setLayoutType must be called before the first holder is created, because onCreateViewHolder
 * reads layoutType directly.
 */
package com.tv.wellavex.ui.main.live.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.live.view.LiveExtraDetailView;
import com.tv.wellavex.ui.main.live.view.LiveItemView;

public class LiveExtraAdapter extends RecyclerView.Adapter implements FocusCallback {
    private NewLiveExtraResponse.RowsBean row;
    private String layoutType;

    public LiveExtraAdapter(NewLiveExtraResponse.RowsBean row) {
        this.row = row;
    }

    /**
     * Returning the position gives each position its own view type, so RecyclerView reuses a
     * holder only for the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (row.getId().equals("333") || row.getId().equals("444")) {
            view = new LiveItemView(parent.getContext());
            holder = new ItemViewHolder(view);
        } else {
            // Only the exact value "horizontal_common" picks the horizontal style; any other
            // non-null value falls back to the vertical movie/TV style.
            if (layoutType.equals("horizontal_common")) {
                view = new LiveExtraDetailView(parent.getContext(), LiveExtraDetailView.RecommendType.HORIZONTAL_COMMON);
            } else {
                view = new LiveExtraDetailView(parent.getContext(), LiveExtraDetailView.RecommendType.VERTICAL_MOVIE_TV);
            }
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // This tests the same ids as onCreateViewHolder, so the cast matches the view made there
        // as long as the row id has not changed in between.
        if (row.getId().equals("333") || row.getId().equals("444")) {
            ((LiveItemView) holder.itemView).setItem(row.getItems().get(position));
            ((LiveItemView) holder.itemView).setSectionType(row.getId());
            ((LiveItemView) holder.itemView).setRow(row);
        } else {
            ((LiveExtraDetailView) holder.itemView).setItem(row.getItems().get(position));
            ((LiveExtraDetailView) holder.itemView).setRow(row);
            ((LiveExtraDetailView) holder.itemView).setTypeCode(row.getId());
        }
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty, so no bind reads it.
        return row.getItems() == null ? 0 : row.getItems().size();
    }

    @Override
    public void onFocusAnimate(final View oldFocus, final View newFocus, final boolean gainFocus, final boolean isSmallMode, final float fromRatio) {
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View v) {
            super(v);
        }
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setRow(NewLiveExtraResponse.RowsBean row) {
        this.row = row;
    }
}
