/*
 * Shows classification entities as one horizontally scrollable row of FilmClassifyItemView tiles.
 * The owner sets the category name and app mode on the row, and the inner adapter creates one tile
 * per entity, passing app mode when the tile is created and the category name each time it is
 * bound.
 */
package com.tv.wellavex.ui.main.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;
import com.tv.wellavex.common.view.baseView.BaseRowView;

public class FilmClassifyAdapter extends BaseRowView<MoviesClassifyEntity> {
    private String catName;
    private boolean appMode;

    public FilmClassifyAdapter(Context context) {
        super(context);
        setRowHeight(158)
                .setScrollEnabled(true)
                .setAdapter(new ItemViewAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    /**
     * Read only when a tile is created, so it must be set before the row creates its views; tiles
     * already built keep the mode they were created with.
     */
    public void setAppMode(boolean appMode) {
        this.appMode = appMode;
    }

    private class ItemViewAdapter extends BaseRowView<MoviesClassifyEntity>.RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FilmClassifyItemView view = new FilmClassifyItemView(getContext(),appMode);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            // catName is read on every bind, so a later setCatName reaches tiles as they are
            // rebound.
            MoviesClassifyEntity entity = items.get(position);
            ((FilmClassifyItemView) holder.itemView).setClassifyEntity(entity);
            ((FilmClassifyItemView) holder.itemView).setCatName(catName);
        }
    }
}
