/*
 * A horizontally scrolling row whose cards all take one shape, picked by a row-wide viewType set
 * from outside rather than by the per-item viewType RecyclerView passes in. The constructor sets
 * height 320, scrolling, the adapter and spacing -28, then applies the layout. Code 10 builds
 * HomeVideoHorizontalFixedItemView and 16 builds HomeVideoThreeFixedView, each tagged with the row
 * title through setFrom; any other code gives a blank View. setViewType has to be called before
 * holders are created, because binding casts each holder's view by the current code.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.common.card.HomeVideoThreeFixedView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeAppRowView2 extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    /**
     * Row-wide card code read by both adapter callbacks; 0 until setViewType runs, which falls
     * through to blank views.
     */
    private int viewType;

    public HomeAppRowView2(Context context) {
        super(context);
        this.setRowHeight(320)
                .setScrollEnabled(true)
                .setAdapter(new HomeAppRowAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public class HomeAppRowAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The switch reads the outer field, so the viewType parameter is ignored and every
            // holder in the row gets the same card class.
            switch (HomeAppRowView2.this.viewType) {
                case 10:
                    HomeVideoHorizontalFixedItemView itemView = new HomeVideoHorizontalFixedItemView(parent.getContext());
                    itemView.setFrom(getRowTitle());
                    return new ItemViewHolder(itemView);
                case 16:
                    HomeVideoThreeFixedView homeVideoThreeFixedView = new HomeVideoThreeFixedView(parent.getContext());
                    homeVideoThreeFixedView.setFrom(getRowTitle());
                    return new ItemViewHolder(homeVideoThreeFixedView);
            }
            // Fallback for unknown codes; onBindViewHolder has no matching case, so these blank
            // views are never bound.
            return new ItemViewHolder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This must be the same code the holders were created with, since each cast assumes
            // the card class chosen in onCreateViewHolder.
            switch (HomeAppRowView2.this.viewType) {
                case 10:
                    ((HomeVideoHorizontalFixedItemView) holder.itemView).bind(items.get(position));
                    ((HomeVideoHorizontalFixedItemView) holder.itemView).setPosition(position);
                    break;
                case 16:
                    ((HomeVideoThreeFixedView) holder.itemView).bind(items.get(position));
                    ((HomeVideoThreeFixedView) holder.itemView).setPosition(position);
                    break;
            }
        }
    }
}
