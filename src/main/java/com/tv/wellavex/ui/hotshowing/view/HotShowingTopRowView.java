/*
 * Container for the top-movies row that chooses its layout from the item count. Exactly one item
 * gives a single HotShowingTopOneView. Any other count, including zero, shows a horizontal
 * recycler whose adapter binds each item to a HotShowingTopTwoView. The recycler and the adapter
 * are created once and reused on every setItems call.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotShowingTopRowView extends RelativeLayout {
    /**
     * Built in code rather than from XML, and attached only when setItems needs it.
     */
    private DalsariaHorizontalRecyclerView recyclerView;
    private HotShowingTopAdapter adapter;

    public HotShowingTopRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecycler();
    }

    private void initRecycler() {
        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        // The 22 design-unit gap is converted to pixels before it is given to the recycler.
        recyclerView.setHorizontalSpacing(ScreenAdapter.toPxWidth(22));
        ScreenAdapter.setScaledSize(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adapter = new HotShowingTopAdapter();
        recyclerView.setAdapter(adapter);
        // Clipping is disabled so that scaled, focused cards and their offset images are not cut
        // at the recycler edges.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
    }

    public void setItems(List<HotShowingTopVM> items) {
        // Removes the previous child first, so repeated calls never stack the single view and the
        // recycler together. A null list would throw at size().
        removeAllViews();
        if (items.size() == 1) {
            HotShowingTopOneView view = new HotShowingTopOneView(getContext());
            view.bind(items.get(0));
            addView(view);
            view.setClipChildren(false);
        } else {
            adapter.setItems(items);
            addView(recyclerView);
        }
    }

    /**
     * Keeps its own list, so later changes to the caller's list have no effect until setItems is
     * called again.
     */
    private class HotShowingTopAdapter extends RecyclerView.Adapter {
        private List<HotShowingTopVM> items = new ArrayList<>();

        public HotShowingTopAdapter() {
        }

        public void setItems(List<HotShowingTopVM> items) {
            this.items.clear();
            this.items.addAll(items);
            // Rebinds every visible holder, which is why each TopTwoView's loadPic must reset any
            // state left by the item it showed before.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HotShowingTopTwoView view = new HotShowingTopTwoView(getContext());
            return new TopItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HotShowingTopTwoView twoView = (HotShowingTopTwoView) holder.itemView;
            twoView.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Stores the item view a second time as rootView. Binding reads holder.itemView instead.
         */
        private class TopItemViewHolder extends RecyclerView.ViewHolder {
            View rootView;

            TopItemViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
            }
        }
    }
}
