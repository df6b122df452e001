/*
 * A scrolling row, 108 high with a spacing of -70, of HomeAdSquareView tiles. Each tile is bound
 * to the model of the first item VM of its HomeAppItemDataVM.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeAppRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public HomeAppRowView(Context context) {
        super(context);
        setRowHeight(108)
                .setScrollEnabled(true)
                .setAdapter(new AppRowAdapter())
                .setSpacing(-70)
                .applyLayout();
    }

    public class AppRowAdapter extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAdSquareView adView = new HomeAdSquareView(parent.getContext());
            // Report fields are fixed when the view is created: the row title as type and the
            // first item's row id as subtype. Items must therefore be non-empty whenever a holder
            // is created.
            adView.setReportType(HomeAppRowView.this.getRowTitle());
            adView.setReportSubType(items.get(0).getRowId());
            return new ItemViewHolder(adView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only the first item VM at each position is shown.
            HomeAppItemVM homeAppItemVM = items.get(position).getItemVMS().get(0);
            HomeAdSquareView adView = (HomeAdSquareView) holder.itemView;
            adView.bindAd(homeAppItemVM.getModel());
        }
    }
}
