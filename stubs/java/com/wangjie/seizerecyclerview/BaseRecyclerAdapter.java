// Stand-in for SeizeRecyclerView's BaseRecyclerAdapter (com.wangjie.seizerecyclerview), which no registry serves.
// A RecyclerView adapter made of sub-adapters shown one after the other, then an optional footer view.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final List<BaseSeizeAdapter> seizeAdapters = new ArrayList<>();
    /**
     * Parent view types handed out so far: index = parent type, value = {sub-adapter index, sub type}.
     */
    private final List<int[]> viewTypes = new ArrayList<>();
    private View footer;

    public void setSeizeAdapters(BaseSeizeAdapter... adapters) {
        for (BaseSeizeAdapter adapter : seizeAdapters) {
            adapter.parentAdapter = null;
        }
        seizeAdapters.clear();
        seizeAdapters.addAll(Arrays.asList(adapters));
        for (BaseSeizeAdapter adapter : adapters) {
            adapter.parentAdapter = this;
        }
        notifyDataSetChanged();
    }

    public void setFooter(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    int getSeizeAdapterOffset(BaseSeizeAdapter adapter) {
        int offset = 0;
        for (BaseSeizeAdapter seizeAdapter : seizeAdapters) {
            if (seizeAdapter == adapter) {
                return offset;
            }
            offset += seizeAdapter.getSourceItemCount();
        }
        return offset;
    }

    private SeizePosition findSeizePosition(int position) {
        int offset = 0;
        for (int i = 0; i < seizeAdapters.size(); i++) {
            int count = seizeAdapters.get(i).getSourceItemCount();
            if (position < offset + count) {
                return new SeizePosition(i, position, position - offset);
            }
            offset += count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseSeizeAdapter adapter : seizeAdapters) {
            count += adapter.getSourceItemCount();
        }
        return footer == null ? count : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        SeizePosition seizePosition = findSeizePosition(position);
        if (seizePosition == null) {
            return TYPE_FOOTER;
        }
        int adapterIndex = seizePosition.getSeizeAdapterIndex();
        int subType = seizeAdapters.get(adapterIndex).getSourceItemViewType(seizePosition.getSubSourcePosition());
        for (int i = 0; i < viewTypes.size(); i++) {
            int[] pair = viewTypes.get(i);
            if (pair[0] == adapterIndex && pair[1] == subType) {
                return i;
            }
        }
        viewTypes.add(new int[]{adapterIndex, subType});
        return viewTypes.size() - 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(footer);
        }
        int[] pair = viewTypes.get(viewType);
        return seizeAdapters.get(pair[0]).onCreateTypeViewHolder(parent, pair[1]);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SeizePosition seizePosition = findSeizePosition(position);
        if (seizePosition != null) {
            holder.onBindViewHolder(holder, seizePosition);
        }
    }

    static final class FooterViewHolder extends BaseViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        }
    }
}
