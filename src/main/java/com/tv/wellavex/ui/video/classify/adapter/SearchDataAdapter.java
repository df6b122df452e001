/*
 * Binds a list of SearchDataBean results to VideoClassifyItemView rows. Every row also receives
 * the shared keyword, selectable mode and HomeAppEntity as they stand at bind time. Changes made
 * through the setters reach only rows bound afterwards.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.classify.view.VideoClassifyItemView;

import java.util.List;

public class SearchDataAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<SearchDataBean> dataList;

    /**
     * Starts as an empty string, so rows bound before setKeyword get "" as their tag.
     */
    private String keyword = "";

    private boolean selectable;

    private HomeAppEntity homeApp;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoClassifyItemView itemView = new VideoClassifyItemView(parent.getContext());
        return new SearchDataViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoClassifyItemView) holder.itemView).setTag(keyword);
        ((VideoClassifyItemView) holder.itemView).setAppMode(selectable);
        ((VideoClassifyItemView) holder.itemView).setData(dataList.get(position));
        ((VideoClassifyItemView) holder.itemView).setAppEntity(homeApp);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report 0 rows.
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    /**
     * The list is kept by reference, not copied, and nothing is notified.
     */
    public void setDataList(List<SearchDataBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * This appends into the same list given to setDataList, so the caller's list grows too. Before
     * any setDataList call the new items are silently ignored. The whole list is refreshed, not
     * just the added range.
     */
    public void addData(List<SearchDataBean> dataList) {
        if (this.dataList != null) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onFocusAnimate(View v, View focuse, boolean hasFocus, boolean selected, float scale) {

    }

    /*设置关键字*/
    public void setKeyword(String keyword) {
        // Takes effect only for rows bound after this call.
        this.keyword = keyword;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setHomeApp(HomeAppEntity homeApp) {
        this.homeApp = homeApp;
    }

    private class SearchDataViewHolder extends RecyclerView.ViewHolder {

        View view;

        SearchDataViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
