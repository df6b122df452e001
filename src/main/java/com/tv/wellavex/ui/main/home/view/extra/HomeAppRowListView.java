/*
 * A horizontally scrolling row whose cells are HomeAdRectangleView banners. Each cell takes the
 * row title as report type and the first item's row id as report subtype. Each cell binds the
 * first view model of its item.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeAppRowListView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {
    public HomeAppRowListView(Context context) {
        super(context);
        // A row height of 374 equals the banner's outer height, 366 + 8. The negative spacing
        // makes neighbouring cells overlap by 70 units.
        setRowHeight(374)
                .setScrollEnabled(true)
                .setAdapter(new HomeAppRowAdapter())
                .setSpacing(-70)
                .applyLayout();
    }

    public class HomeAppRowAdapter extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell is a new banner view. Its report fields are filled before any ad is
            // bound.
            HomeAdRectangleView rectangleView = new HomeAdRectangleView(parent.getContext());
            rectangleView.setReportType(HomeAppRowListView.this.getRowTitle());
            // The first item is read here, so items must not be empty when cells are created. All
            // cells share that first item's row id.
            rectangleView.setReportSubType(items.get(0).getRowId());
            return new BaseRowView.RowAdapter.ItemViewHolder(rectangleView);
        }

        /**
         * Only element 0 of each item's view-model list is bound, cast to HomeAppItemVM. A list
         * that is empty or holds another type would fail here.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HomeAdRectangleView) holder.itemView).bindAd(((HomeAppItemVM) items.get(position).getItemVMS().get(0)).getModel());
        }
    }
}
