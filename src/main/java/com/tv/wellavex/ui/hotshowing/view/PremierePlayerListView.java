/*
 * Fixed, non-scrolling row of premiere player cards. Its adapter creates one
 * PremierePlayerItemView per slot and binds it to the matching HotShowingPlayerVM from the base
 * RowAdapter's items.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;

public class PremierePlayerListView extends BaseRowView<HotShowingPlayerVM> {

    public PremierePlayerListView(Context context) {
        super(context);
        // Same builder order as the extra-movies row: height 325, adapter, then spacing -28 and
        // scrolling off, with applyLayout last.
        setRowHeight(325).setAdapter(new PremiereAdapter()).setSpacing(-28).setScrollEnabled(false).applyLayout();
    }

    private class PremiereAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PremierePlayerItemView itemView = new PremierePlayerItemView(getContext());
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PremierePlayerItemView itemView = (PremierePlayerItemView) holder.itemView;
            // Binding delegates to setPlayerVm, which catches its own errors, so a bad item does
            // not stop the rest of the row from binding.
            itemView.setPlayerVm(items.get(position));
        }
    }

}
