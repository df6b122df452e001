// Stand-in for SeizeRecyclerView's BaseSeizeAdapter (com.wangjie.seizerecyclerview), which no registry serves.
// One section of a BaseRecyclerAdapter: it answers for its own items, counted from 0, and its change
// notices are passed on to the parent adapter at the section's offset.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

public abstract class BaseSeizeAdapter {

    BaseRecyclerAdapter parentAdapter;

    public abstract BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType);

    public abstract int getSourceItemCount();

    public int getSourceItemViewType(int subSourcePosition) {
        return 0;
    }

    public void notifyDataSetChanged() {
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemRangeChanged(int subPositionStart, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeChanged(parentAdapter.getSeizeAdapterOffset(this) + subPositionStart, itemCount);
        }
    }
}
