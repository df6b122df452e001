/*
 * Binds SearchDataBean results to TopicVideoItemView rows. Each row is first given the shared
 * keyword, direct-play flag and category extra, and then its own item. The setters only store
 * values, so rows bound earlier keep their old settings until rebound.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.classify.view.TopicVideoItemView;

import java.util.List;

public class SearchTagAdapter extends RecyclerView.Adapter implements FocusCallback {

    /**
     * Unlike SearchDataAdapter, keyword starts as null, so rows bound before setKeyword receive
     * null.
     */
    private String keyword;
    private String extra;
    private boolean selectable;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * The list is shared with whoever passed it to setDataList.
     */
    private List<SearchDataBean> dataList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicVideoItemView view = new TopicVideoItemView(parent.getContext());
        return new SearchTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TopicVideoItemView) holder.itemView).onUpdate(keyword);
        ((TopicVideoItemView) holder.itemView).setDirectPlay(selectable);
        ((TopicVideoItemView) holder.itemView).setCategoryId(extra);
        ((TopicVideoItemView) holder.itemView).setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    public void setDataList(List<SearchDataBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * This appends into the caller's list and refreshes every row. It does nothing until
     * setDataList has supplied a list.
     */
    public void addData(List<SearchDataBean> dataList) {
        if (this.dataList != null) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onFocusAnimate(View v, View focuse, boolean hasFocus, boolean selected, float scale) {

    }

    /**
     * The value is passed to each row as its category id when bound.
     */
    public void setExtra(String extra) {

        this.extra = extra;
    }

    private class SearchTagViewHolder extends RecyclerView.ViewHolder {

        View view;

        SearchTagViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

}
