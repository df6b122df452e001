/*
 * Adapts a list of classify entities into ClassifyNavItemView rows for a RecyclerView. Each row
 * gets a ClassifyItemListener that points back at this adapter, so pressing Enter on a row is
 * passed on with the row's bound position to whatever OnClassifyChosenListener is set at that
 * moment. setClassifies only stores the list, so the caller must attach the adapter or notify it
 * afterwards. The focus-animation callback does nothing.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.shortvideo.subscribe.view.ClassifyNavItemView;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter
        implements FocusCallback {

    private List<ShortVideoClassifyInfoEntity> classifies;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassifyNavItemView itemView = new ClassifyNavItemView(parent.getContext());
        // The row listener holds the adapter rather than the current chosen-listener, so a
        // listener set after rows are created still gets the events.
        itemView.setPositionListener(new ClassifyItemListener(this));
        return new ClassifyHolder(itemView);
    }

    /**
     * The position is stored before setClassify repaints the title, and onEnter later reports it.
     * get(position) stays in range because getItemCount is 0 whenever the list is null or empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClassifyNavItemView)holder.itemView).setPosition(position);
        ((ClassifyNavItemView)holder.itemView).setClassify(classifies.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so nothing is bound before setClassifies
        // supplies items.
        return classifies == null || classifies.isEmpty() ? 0 : classifies.size();
    }


    /**
     * A plain wrapper; rowView is the same object as itemView.
     */
    private class ClassifyHolder extends RecyclerView.ViewHolder {

        View rowView;

        ClassifyHolder(View itemView) {
            super(itemView);
            rowView = itemView;
        }
    }

    public void setClassifies(List<ShortVideoClassifyInfoEntity> classifies){
        this.classifies = classifies;
    }

    /**
     * Package-private so ClassifyItemListener can read it each time a row reports a selection.
     */
    OnClassifyChosenListener itemSelectedListener;

    public void setOnClassifyChosenListener(OnClassifyChosenListener itemSelectedListener){
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface OnClassifyChosenListener {

        void onClassifyChosen(int position);
    }

    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean isFocusFromTop, boolean focused, float animateDistance) {

    }
}
