/*
 * Shows a list of related videos, one SeriesRelatedItemView per entry, and passes each item's
 * focus changes to an outside listener. The adapter registers itself as the listener on every item
 * view it creates. It tells each view its bound position and forwards focus events unchanged, so
 * OnItemActionListener receives the adapter position of the row whose focus changed.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.shortvideo.series.view.SeriesRelatedItemView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

import java.util.List;

public class RelatedVideoAdapter extends RecyclerView.Adapter implements SeriesRelatedItemView.OnRelatedItemListener{

    private List<ShortVideoDetailModel.RelatedVideoList> relatedVideos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SeriesRelatedItemView view = new SeriesRelatedItemView(parent.getContext());
        view.setListener(this);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SeriesRelatedItemView)holder.itemView).setData(relatedVideos.get(position));
        ((SeriesRelatedItemView)holder.itemView).setPosition(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setRelatedVideos is
        // called.
        return relatedVideos != null && !relatedVideos.isEmpty() ? relatedVideos.size() : 0;
    }

    public List<ShortVideoDetailModel.RelatedVideoList> getRelatedVideos() {
        return relatedVideos;
    }

    /**
     * Only swaps the reference and notifies nothing, so the caller must refresh the RecyclerView
     * after setting data.
     */
    public void setRelatedVideos(List<ShortVideoDetailModel.RelatedVideoList> relatedVideos) {
        this.relatedVideos = relatedVideos;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        View view;

        ItemHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

    }

    private OnItemActionListener actionListener;

    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onRelatedItemFocus(boolean isFocused, int position) {
        // Focus events that arrive before a listener is set are dropped.
        if (actionListener != null) {
            actionListener.onRelatedItemFocus(isFocused, position);
        }
    }

    public interface OnItemActionListener {
        void onRelatedItemFocus(boolean isFocused, int position);
    }
}
