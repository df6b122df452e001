/*
 * Builds a scrolling row of multimedia app cards, each bound with the fixed flag 1, so every card
 * shows play icons and animates its play button on focus. Picking a card opens an AppCommendDialog
 * for that entry, blurs the activity behind it and starts playback.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.dialog.download.withvideo.AppCommendDialog;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.listener.HomeAppItemListener;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeAppMultimediaDownloadRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public HomeAppMultimediaDownloadRowView(Context context) {
        super(context);
        setRowHeight(349).setScrollEnabled(true).setAdapter(new DownloadRowAdapter()).setSpacing(-28).applyLayout();
    }


    private class DownloadRowAdapter extends RowAdapter implements HomeAppItemListener {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAppMultimediaItemView itemView = new HomeAppMultimediaItemView(getContext());
            itemView.setItemListener(this);
            // setFrom parses the row title with Integer.parseInt, so the title must be null or
            // numeric text, or card creation throws NumberFormatException.
            itemView.setFrom(getRowTitle());
            return new ItemViewHolder(itemView);
        }

        /**
         * Ignores the adapter position and always passes 1; the download badge needs flag 0, so it
         * never appears in this row.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HomeAppMultimediaItemView) holder.itemView).bind(items.get(position),1);
        }

        @Override
        public void onItemSelected(HomeAppItemVM itemVM) {
            // The row's context must be an Activity, since it is cast for the blur; the dialog is
            // shown before startBlur and startPlayback run.
            AppCommendDialog commentDialog = new AppCommendDialog(getContext(), itemVM.getModel());
            commentDialog.show();
            commentDialog.startBlur((Activity) getContext());
            commentDialog.startPlayback();
        }
    }
}
