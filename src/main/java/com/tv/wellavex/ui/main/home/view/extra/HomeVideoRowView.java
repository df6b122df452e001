/*
 * A horizontally scrolling row of two-wide cards whose type comes from a row-wide viewType set
 * from outside, not from the per-item viewType. The constructor sets height 352, scrolling, the
 * adapter and spacing -28, then applies the layout. Code 9 builds
 * HomeVideoHorizontalTwoFixedItemView and 15 builds HomeVideoTwoFixedView, each given the row
 * title as its type code; any other code gives a blank View. setViewType has to run before holders
 * are created, since binding casts by the current code.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.common.card.HomeVideoTwoFixedView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeVideoRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    /**
     * Row-wide card code shared by both adapter callbacks; the default 0 matches no case.
     */
    private int viewType;

    public HomeVideoRowView(Context context) {
        super(context);
        this.setRowHeight(352)
                .setScrollEnabled(true)
                .setAdapter(new HomeVideoRowAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public class HomeVideoRowAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The outer field decides the card class, so the viewType argument is ignored.
            switch (HomeVideoRowView.this.viewType) {
                case 9:
                    HomeVideoHorizontalTwoFixedItemView itemView = new HomeVideoHorizontalTwoFixedItemView(parent.getContext());
                    // For this card a title of "8" turns on the focus colour, and a non-numeric
                    // title throws NumberFormatException inside setTypeCode.
                    itemView.setTypeCode(getRowTitle());
                    return new ItemViewHolder(itemView);
                case 15:
                    HomeVideoTwoFixedView videoTwoFixedView = new HomeVideoTwoFixedView(parent.getContext());
                    videoTwoFixedView.setTypeCode(getRowTitle());
                    return new ItemViewHolder(videoTwoFixedView);
            }
            // Blank fallback; onBindViewHolder has no matching case and leaves it unbound.
            return new ItemViewHolder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Must match the code used at creation, because each branch casts the holder view to
            // that card class.
            switch (HomeVideoRowView.this.viewType) {
                case 9:
                    ((HomeVideoHorizontalTwoFixedItemView) holder.itemView).bindData(items.get(position));
                    ((HomeVideoHorizontalTwoFixedItemView) holder.itemView).setPosition(position);
                    break;
                case 15:
                    ((HomeVideoTwoFixedView) holder.itemView).bindData(items.get(position));
                    ((HomeVideoTwoFixedView) holder.itemView).setPosition(position);
                    break;
            }
        }
    }
}
