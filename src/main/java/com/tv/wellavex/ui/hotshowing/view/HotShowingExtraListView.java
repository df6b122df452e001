/*
 * Row of extra-movie cards; each bound view model becomes one HotShowingMoreMovieView, built by
 * the inner adapter on top of BaseRowView's row layout.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingExtraVM;

public class HotShowingExtraListView extends BaseRowView<HotShowingExtraVM> {
    public HotShowingExtraListView(Context context) {
        super(context);
        // The configuration chain ends with applyLayout, after height, adapter, scrolling and the
        // negative spacing value are set.
        setRowHeight(444).setAdapter(new ExtraAdapter()).setScrollEnabled(false).setSpacing(-28).applyLayout();
    }

    private class ExtraAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HotShowingMoreMovieView movieView = new HotShowingMoreMovieView(getContext());
            return new ItemViewHolder(movieView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HotShowingMoreMovieView view = (HotShowingMoreMovieView) holder.itemView;
            // The items list belongs to the RowAdapter base class, and position indexes directly
            // into it.
            view.setExtraVm(items.get(position));
        }
    }
}
