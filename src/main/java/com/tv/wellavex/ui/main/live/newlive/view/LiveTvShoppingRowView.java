/*
 * A horizontally scrolling row of fixed 648 height whose items are LiveTvShoppingView panels, each
 * bound to the item-VM list of its row entry. It also lets the page start or stop video on the
 * panel at adapter position 0.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class LiveTvShoppingRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public class LiveTvShoppingRowAdapter extends RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LiveTvShoppingView itemView = new LiveTvShoppingView(parent.getContext());
            return new ItemViewHolder(itemView);
        }

        /**
         * Each row entry supplies only its getItemVMS() list, which replaces the panel's item
         * list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((LiveTvShoppingView) holder.itemView).setItems(items.get(position).getItemVMS());
        }

    }

    public LiveTvShoppingRowView(Context context) {
        super(context);
        // The negative spacing of -70 makes neighbouring panels overlap rather than leaving a gap
        // between them.
        setRowHeight(648)
                .setScrollEnabled(true)
                .setAdapter(new LiveTvShoppingRowAdapter())
                .setSpacing(-70)
                .applyLayout();
    }

    public BaseGridView inflateViews() {
        return contentRecycler;
    }

    public void playFirstItem() {
        // findViewByPosition returns a view only when position 0 is laid out; otherwise the
        // instanceof check fails and nothing is played.
        View firstView = contentRecycler.getLayoutManager().findViewByPosition(0);
        if (firstView instanceof LiveTvShoppingView) {
            ((LiveTvShoppingView) firstView).playItem(0);
        }
    }

    public void stopFirstItem() {
        // As in playFirstItem, nothing happens when the first panel is not currently laid out.
        View firstView = contentRecycler.getLayoutManager().findViewByPosition(0);
        if (firstView instanceof LiveTvShoppingView) {
            ((LiveTvShoppingView) firstView).stopVideo();
        }
    }

}
