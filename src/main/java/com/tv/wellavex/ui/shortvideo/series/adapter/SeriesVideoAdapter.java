/*
 * Binds a list of recommended series to SeriesRecomItemView rows. It forwards each row's focus
 * change, together with that row's series bean, to a SeriesActionListener. The adapter is the
 * listener of every row it creates and keeps no focus state of its own.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesRecomItemView;

import java.util.ArrayList;
import java.util.List;

public class SeriesVideoAdapter extends RecyclerView.Adapter implements SeriesRecomItemView.OnRecomItemListener {

    /**
     * Starts as an empty list so getItemCount works before setVideos is called.
     */
    private List<SeriesVideoListBean.RecomSeriesBean> videos = new ArrayList<>();

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must refresh
     * it.
     */
    public void setVideos(List<SeriesVideoListBean.RecomSeriesBean> videos) {
        this.videos = videos;
    }

    public List<SeriesVideoListBean.RecomSeriesBean> getVideos() {
        return videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SeriesRecomItemView view = new SeriesRecomItemView(parent.getContext());
        view.setListener(this);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SeriesRecomItemView)holder.itemView).setData(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onRecomItemFocus(boolean isFocused, SeriesVideoListBean.RecomSeriesBean recomSeries) {
        if (actionListener != null) {
            actionListener.onRecomItemFocus(isFocused, recomSeries);
        }
    }

    @Override
    public void onRecomItemClick() {

    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);

        }

    }

    private SeriesActionListener actionListener;
    public void setActionListener(SeriesActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface SeriesActionListener {
        void onRecomItemFocus(boolean isFocused, SeriesVideoListBean.RecomSeriesBean recomSeries);
    }
}
