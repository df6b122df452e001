/*
 * Feeds album view models to a horizontal recycler, creating one AlbumListItemView per holder and
 * binding each position's model to it. The album id, top id and collect view are passed to item
 * views only when holders are created, so their setters must run before the first layout. Holders
 * created earlier keep the old values. setAlbums does not notify, so the caller must call
 * notifyDataSetChanged.
 */
package com.tv.wellavex.ui.video.album.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumCollectView;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumListItemView;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<AlbumListBeanVM> albums;
    private AlbumCollectView collectView;
    private String albumId;
    private String topId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AlbumListItemView itemView = new AlbumListItemView(parent.getContext(), albumId, topId);
        itemView.setAlbumCollectView(collectView);
        itemView.setClickListener(itemListener);
        return new AlbumViewHolder(itemView);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates AlbumListItemView items.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AlbumListItemView) holder.itemView).setData(albums.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items, so onBindViewHolder is never asked to index
        // into a missing list.
        return albums != null && !albums.isEmpty() ? albums.size() : 0;
    }

    public void setCollectView(AlbumCollectView collectView) {
        this.collectView = collectView;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    private AlbumListItemView.AlbumClickListener itemListener;

    private class AlbumViewHolder extends RecyclerView.ViewHolder {
        View content;

        AlbumViewHolder(View itemView) {
            super(itemView);
            content = itemView;
        }
    }

    @Override
    public void onFocusAnimate(View parent, View focusView, boolean hasFocus, boolean immediate, float focusScale) {

    }

    public void setAlbums(List<AlbumListBeanVM> albums) {
        this.albums = albums;
    }
}
