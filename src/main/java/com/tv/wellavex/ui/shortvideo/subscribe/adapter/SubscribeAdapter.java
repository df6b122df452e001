/*
 * Binds subscribe entities to SubscribeItemView cells for a RecyclerView. setEntities supplies the
 * list. appendEntities and clearEntities then change that same list object in place and refresh
 * the whole adapter. Cells handle Enter themselves, so the adapter registers no click listener.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe.ShortVideoSubscribeEntity;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.shortvideo.subscribe.view.SubscribeItemView;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter
        implements FocusCallback {

    private List<ShortVideoSubscribeEntity> entities;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No listener is attached here, because SubscribeItemView starts the series screen itself
        // when Enter is pressed.
        SubscribeItemView itemView = new SubscribeItemView(parent.getContext());
        return new SubscribeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SubscribeItemView)holder.itemView).setEntity(entities.get(position));
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report 0 items, so onBindViewHolder only runs when the list
        // has entries.
        return entities == null || entities.isEmpty() ? 0 : entities.size();
    }


    private class SubscribeHolder extends RecyclerView.ViewHolder {

        View rowView;

        SubscribeHolder(View itemView) {
            super(itemView);
            rowView = itemView;
        }
    }

    /**
     * Keeps the caller's reference without notifying. Later appends and clears change this same
     * list.
     */
    public void setEntities(List<ShortVideoSubscribeEntity> entities){
        this.entities = entities;
    }

    public void appendEntities(List<ShortVideoSubscribeEntity> entities){
        // A null or empty batch returns early, so no needless full refresh happens.
        if (entities==null || entities.isEmpty())
            return;
        // Requires setEntities to have stored a list that can be changed, since the new entries
        // are added to it directly.
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void clearEntities(){
        // Nothing to clear means no notify call.
        if (entities==null || entities.isEmpty())
            return;
        this.entities.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean isFocusFromTop, boolean focused, float animateDistance) {

    }
}
