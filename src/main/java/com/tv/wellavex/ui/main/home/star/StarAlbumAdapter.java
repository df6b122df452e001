/*
 * Builds a horizontal row of star album cards; StarAlbumAdapter is itself a row view, not an
 * adapter. Its inner StarItemAdapter creates one StarAlbumView per item and passes it this row's
 * title as the channel id, then binds each view to its item and position.
 */
package com.tv.wellavex.ui.main.home.star;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class StarAlbumAdapter extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public StarAlbumAdapter(Context context) {
        super(context);
        // The 334 row height matches the 292x334 scaled size that StarAlbumView sets on itself.
        setRowHeight(334).setAdapter(new StarItemAdapter()).setSpacing(-8).applyLayout();
    }

    public class StarItemAdapter extends RowAdapter {

        public StarItemAdapter() {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            StarAlbumView child = new StarAlbumView(parent.getContext());
            // The channel id is read only when a card is created, so a row title set after that
            // does not reach existing cards.
            child.setChannelId(StarAlbumAdapter.this.getRowTitle());
            return new ItemViewHolder(child);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((StarAlbumView) holder.itemView).bindData(items.get(position));
            ((StarAlbumView) holder.itemView).setPosition(position);
        }
    }

}
