/*
 * Feeds a RecyclerView with SearchDataBean items. Each row is a new VideoClassifyItemView, and
 * binding hands that row's item to the view's setData. The list is held by reference: setItems
 * replaces it, and appendItems grows it in place and refreshes every row.
 */
package com.tv.wellavex.ui.main.mine.playrecord.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.classify.view.VideoClassifyItemView;

import java.util.List;

public class ClassifyVideoAdapter extends RecyclerView.Adapter implements FocusCallback {
    /**
     * Null until setItems is called. getItemCount reports 0 for both a null and an empty list, so
     * no row is bound then.
     */
    private List<SearchDataBean> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoClassifyItemView itemView = new VideoClassifyItemView(parent.getContext());
        return new ClassifyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoClassifyItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items != null && !items.isEmpty()) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<SearchDataBean> items) {
        this.items = items;
    }

    /**
     * Adds into the same list object that was passed to setItems, so the caller's list grows too.
     * The call is ignored when no list has been set yet.
     */
    public void appendItems(List<SearchDataBean> items) {
        if (this.items == null) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private class ClassifyViewHolder extends RecyclerView.ViewHolder {
        View contentView;

        ClassifyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }
    }

    /**
     * No adapter-level focus animation; this callback does nothing.
     */
    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean gainFocus, boolean gainFocusDirectly, float focusRatio) {

    }
}
