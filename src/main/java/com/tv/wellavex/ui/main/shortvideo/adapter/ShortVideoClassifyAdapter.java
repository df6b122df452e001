/*
 * Feeds classify entries into ShortVideoSubscribeItemView cells for a RecyclerView, one cell per
 * list entry. Each cell gets a ClassifyClickBridge when it is created and its position and entity
 * each time it is bound. As a result, check clicks reach the ClassifyItemListener together with a
 * position and the cell's image view.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.common.view.ShortVideoSubscribeItemView;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;

import java.util.List;

public class ShortVideoClassifyAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<ShortVideoClassifyInfoEntity> classifyList;
    ClassifyItemListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell gets its own bridge back to this adapter, and the listener is looked up only
        // when a click happens.
        ShortVideoSubscribeItemView itemView = new ShortVideoSubscribeItemView(parent.getContext());
        itemView.setCheckListener(new ClassifyClickBridge(this));
        return new ClassifyViewHolder(itemView);
    }

    /**
     * Sets the position on every bind, because a recycled cell may now show a different entry,
     * then sets the entity at that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShortVideoSubscribeItemView) holder.itemView).setPosition(position);
        ((ShortVideoSubscribeItemView) holder.itemView).setData(classifyList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so binding never runs against a null list.
        return classifyList == null || classifyList.isEmpty() ? 0 : classifyList.size();
    }

    public void setClassifyList(List<ShortVideoClassifyInfoEntity> classifyList) {
        this.classifyList = classifyList;
    }

    public void setListener(ClassifyItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean hasFocus, boolean pendingAnim, float scaleRate) {
        //焦点变化后的回调
    }

    private class ClassifyViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        ClassifyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public interface ClassifyItemListener {
        void onItemImageReady(int position, ImageView img);
    }
}
