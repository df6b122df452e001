/*
 * A scrolling row of SportFixedItemView tiles, one per HomeAppItemDataVM. Its public adapter
 * creates each tile with the row title as its page name and binds the item at the holder's
 * position.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

/**
 * 体育横行
 */

public class SportHorizontalRow extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public SportHorizontalRow(Context context) {
        super(context);
        // Row height 273 with scrolling enabled; no spacing is set, unlike the other sport rows.
        setRowHeight(273).setScrollEnabled(true)
                .setAdapter(new HorizontalAdapter())
                .applyLayout();
    }

    public class HorizontalAdapter extends RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SportFixedItemView sportFixedItemView = new SportFixedItemView(getContext());
            // The page name is set only when the holder is created, so a later row-title change
            // does not reach recycled tiles.
            sportFixedItemView.setPageName(getRowTitle());
            return new ItemViewHolder(sportFixedItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SportFixedItemView)holder.itemView).bindData(items.get(position));
        }
    }
}
