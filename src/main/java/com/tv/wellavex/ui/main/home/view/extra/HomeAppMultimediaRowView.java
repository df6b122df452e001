/*
 * Builds a titled, scrolling row of the same multimedia cards but bound with flag 0, so cards show
 * no play icons and may show the download badge on focus. Selection is passed on to the inherited
 * onAppItemClick.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.home.listener.HomeAppItemListener;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;

public class HomeAppMultimediaRowView extends HomeAppTitledRowView {

    public HomeAppMultimediaRowView(Context context) {
        super(context);
        setRowHeight(349).setScrollEnabled(true).setAdapter(new MultimediaRowAdapter()).setSpacing(-28).applyLayout();
    }


    private class MultimediaRowAdapter extends RowAdapter implements HomeAppItemListener {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAppMultimediaItemView itemView = new HomeAppMultimediaItemView(getContext());
            // The row title must be null or numeric text, since setFrom parses it.
            itemView.setFrom(getRowTitle());
            itemView.setItemListener(this);
            return new ItemViewHolder(itemView);
        }

        /**
         * Always passes 0 rather than the adapter position.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HomeAppMultimediaItemView) holder.itemView).bind(items.get(position),0);
        }

        @Override
        public void onItemSelected(HomeAppItemVM itemVM) {
            onAppItemClick(itemVM);
        }

    }


}
