/*
 * A horizontal row of app tiles. It inherits title layout and install-aware clicks from
 * HomeAppTitledRowView and fills the row with HomeAppHorizontalItemView tiles, 188 high with a
 * spacing of 26. A tile's OK press reaches onItemSelected, which forwards to onAppItemClick.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.listener.HomeAppItemListener;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeAppHorizontalRowView extends HomeAppTitledRowView {

    public HomeAppHorizontalRowView(Context context) {
        super(context);
        setRowHeight(188)
                .setScrollEnabled(true)
                .setAdapter(new HorizontalRowAdapter())
                .setSpacing(26)
                .applyLayout();
    }



    private class HorizontalRowAdapter extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter implements HomeAppItemListener {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAppHorizontalItemView item = new HomeAppHorizontalItemView(getContext());
            // The adapter itself listens for selection on every tile it creates.
            item.setItemListener(this);
            item.setRowId(HomeAppHorizontalRowView.this.getRowTitle());
            return new ItemViewHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row title is set again on each bind, so a recycled tile reports the title
            // current at bind time rather than the one seen when it was created.
            HomeAppRowVM.HomeAppItemDataVM dataVM = items.get(position);
            ((HomeAppHorizontalItemView) holder.itemView).setData(dataVM);
            ((HomeAppHorizontalItemView) holder.itemView).setRowId(HomeAppHorizontalRowView.this.getRowTitle());
        }

        @Override
        public void onItemSelected(HomeAppItemVM itemVM) {
            onAppItemClick(itemVM);
        }
    }


}
