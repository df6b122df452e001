/*
 * Lays out one row of text tiles as a fixed 114-high, non-scrolling strip of TextItemView tiles
 * with spacing -28, bound through the base row view. Each entry shows only the first item VM it
 * holds.
 */
package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class TextRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public TextRowView(Context context) {
        this(context, null);
    }

    public TextRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRowHeight(114)
                .setScrollEnabled(false)
                .setAdapter(new TextRowAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    private class TextRowAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextItemView itemView = new TextItemView(parent.getContext());
            // Each tile takes the row title as its page name and the first item's row id, so all
            // tiles in the row share one row id.
            itemView.setPageName(TextRowView.this.getRowTitle());
            itemView.setRowId(items.get(0).getRowId());
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextItemView itemView = (TextItemView) holder.itemView;
            itemView.bind(items.get(position).getItemVMS().get(0));
        }
    }
}
