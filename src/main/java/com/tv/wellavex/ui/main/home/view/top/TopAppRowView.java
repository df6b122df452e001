/*
 * Shows a horizontally scrolling row, 374 high with -28 spacing, where each HomeAppItemDataVM
 * becomes one TopTwoPicView. The adapter creates a fresh TopTwoPicView for every holder. On bind
 * it gives that view the model of the entry's first app VM, along with the row title and the
 * entry's row id, which the view later uses when it reports a click.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class TopAppRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {
    public TopAppRowView(Context context) {
        super(context);
        setRowHeight(374)
                .setScrollEnabled(true)
                .setAdapter(new TopAppRowAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    public class TopAppRowAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TopTwoPicView topTwoPicView = new TopTwoPicView(parent.getContext());
            return new ItemViewHolder(topTwoPicView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only index 0 of getItemVMS() is shown, so each entry must hold at least one app VM.
            // The row title is passed as the nav id.
            if (holder.itemView instanceof TopTwoPicView) {
                ((TopTwoPicView) holder.itemView).setItem(items.get(position).getItemVMS().get(0).getModel());
                ((TopTwoPicView) holder.itemView).setIds(getRowTitle(),items.get(position).getRowId());
            }
        }
    }

}
