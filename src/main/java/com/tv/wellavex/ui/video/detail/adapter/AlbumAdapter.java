/*
 * A RecyclerView adapter that builds one SearchAlbumItemView per SearchDataBean and gives each the
 * shared click listener and album collect view. Items are created with the topId and catName
 * fields and bound by casting itemView back to SearchAlbumItemView, so the adapter must only
 * receive holders it created itself. The no-argument constructor leaves the list and listener
 * null, and getItemCount then reports zero.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumCollectView;
import com.tv.wellavex.ui.video.detail.dialog.view.SearchAlbumItemView;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<SearchDataBean> dataList;
    private String topId, catName;

    public AlbumAdapter(List<SearchDataBean> dataList, SearchAlbumItemView.SearchClickListener clickListener) {
        this.dataList = dataList;
        this.clickListener = clickListener;
    }

    public AlbumAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Each new item receives the current topId, catName and albumCollectView values; items
        // created earlier keep what they were given.
        SearchAlbumItemView searchAlbumItemView = new SearchAlbumItemView(parent.getContext(), topId, catName);
        searchAlbumItemView.setAlbumCollectView(albumCollectView);
        searchAlbumItemView.setClickListener(clickListener);
        return new ItemHolder(searchAlbumItemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final View view = holder.itemView;

        ((SearchAlbumItemView) view).setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items, so onBindViewHolder is never asked
        // for a position in either case.
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    private SearchAlbumItemView.SearchClickListener clickListener;

    private AlbumCollectView albumCollectView;

    private class ItemHolder extends RecyclerView.ViewHolder {
        View view;

        ItemHolder(View view) {
            super(view);
            this.view = view;

        }
    }

    @Override
    public void onFocusAnimate(final View focusedChild, View lastFocusedChild, boolean hasFocus, boolean handleFocus, float scale) {


    }
}
