/*
 * Feeds a RecyclerView from a list of source entries and picks one of two row views per entry:
 * apptype 0 becomes an AllSourceItemView, and any other value becomes a SourceItemView. Each new
 * view gets a bridge object that reads the adapter's listener fields at click time, so listeners
 * set after the views exist still receive clicks. setSourceList must be called before the list is
 * shown, because the type lookup reads the list directly.
 */
package com.tv.wellavex.ui.video.classify.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.classify.widget.AllSourceItemView;
import com.tv.wellavex.ui.video.classify.widget.SourceItemView;

import java.util.List;

public class SourceAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<ListVideoSouceData> sourceList;
    SourceSelectListener sourceListener;
    AllSourceListener allSourceListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // getSourceType only returns 0 or 1, so one of these two cases runs for every row the
        // adapter creates.
        switch (i) {
            case 0:
                view = new AllSourceItemView(viewGroup.getContext());
                ((AllSourceItemView) view).setListener(new AllSourceClickBridge(this));
                break;
            case 1:
                view = new SourceItemView(viewGroup.getContext());
                ((SourceItemView) view).setListener(new SourceClickBridge(this));
                break;
        }
        return new SourceViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The type is worked out again from the entry, so each row is bound as the matching view
        // class; the stored position is what a later click reports back.
        if (getSourceType(i) == 1) {
            ((SourceItemView) viewHolder.itemView).setPosition(i);
            ((SourceItemView) viewHolder.itemView).setData(sourceList.get(i));
        } else if (getSourceType(i) == 0) {
            ((AllSourceItemView) viewHolder.itemView).updateTitle(sourceList.get(i).isShowAll);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so no type lookup ever runs on them.
        return sourceList != null && !sourceList.isEmpty() ? sourceList.size() : 0;
    }

    private class SourceViewHolder extends RecyclerView.ViewHolder {

        View view;

        SourceViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return getSourceType(position);
    }

    private int getSourceType(int position) {
        // Example: apptype 0 gives type 0, the all-sources row, and apptype 3 gives type 1, a
        // normal source row.
        return sourceList.get(position).getApptype() == 0 ? 0 : 1;
    }


    public void setSourceList(List<ListVideoSouceData> sourceList) {
        // The list is kept by reference, and no notify call is made here.
        this.sourceList = sourceList;
    }

    @Override
    public void onFocusAnimate(View oldFocus, View newFocus, boolean isAnimatorToInside, boolean isInside, float valueScale) {

    }

    public void setAllSourceListener(AllSourceListener allSourceListener) {
        this.allSourceListener = allSourceListener;
    }

    public void setSourceListener(SourceSelectListener sourceListener) {
        this.sourceListener = sourceListener;
    }

    public interface SourceSelectListener {
        void onSourceSelected(ListVideoSouceData data, int tag);
    }

    public interface AllSourceListener {
        void onAllSourceClick();
    }

}
