/*
 * Builds a titled, scrolling row of vertical app tiles, 342 units high. Each tile gets this
 * adapter as its listener and the row title at creation. It is bound to the item at its position
 * and forwards selection to the inherited onAppItemClick.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.home.listener.HomeAppItemListener;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;

public class HomeAppVerticalRowView extends HomeAppTitledRowView {

    public HomeAppVerticalRowView(Context context) {
        super(context);
        setRowHeight(342).setScrollEnabled(true).setAdapter(new VerticalRowAdapter()).setSpacing(-28).applyLayout();
    }


    private class VerticalRowAdapter extends RowAdapter implements HomeAppItemListener {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAppVerticalItemView itemView = new HomeAppVerticalItemView(getContext());
            itemView.setItemListener(this);
            // The row title must be numeric, because tiles parse it again on focus with no null
            // check.
            itemView.setFrom(getRowTitle());
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HomeAppVerticalItemView) holder.itemView).bind(items.get(position));
        }

        @Override
        public void onItemSelected(HomeAppItemVM itemVM) {
            onAppItemClick(itemVM);
        }
    }


}
