/*
 * Lays out one channel row of app image tiles as a fixed 234-high, non-scrolling strip of
 * AppItemView tiles with spacing -28. bindRow first sets up the title area, then scrolls back to
 * the first item and pushes the new items into the inner adapter. Each entry shows only the first
 * item VM it holds.
 */
package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class AppRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public AppRowView(Context context) {
        this(context, null);
    }

    public AppRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRowHeight(234)
                .setScrollEnabled(false)
                .setAdapter(new AppRowAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    @Override
    public void bindRow(String title, List<HomeAppRowVM.HomeAppItemDataVM> itemDataVMS) {
        if (adapter == null && this.title == null) return;
        // A null or empty title is hidden and shrunk to text size 1, but it keeps a 22-unit top
        // margin, so an untitled row reserves some space instead of collapsing.
        if (title == null) {//如果没有Title，需要按照UI图多预留出CommendText的空间
            this.title.setTextSize(1.0F);
            this.title.setText("");
            this.title.setVisibility(INVISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.title.getLayoutParams();
            params.topMargin = ScreenAdapter.toPxHeight(22);
            params.bottomMargin = 0;
            this.title.setLayoutParams(params);
        } else if (title.length() == 0) {
            this.title.setVisibility(INVISIBLE);
            this.title.setText("");
            this.title.setTextSize(1.0F);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.title.getLayoutParams();
            params.topMargin = ScreenAdapter.toPxHeight(22);
            params.bottomMargin = 0;
            this.title.setLayoutParams(params);
        } else {
            // A real title gets 43 units above and 29 below, 72 units of margin in total against
            // 22 for an untitled row.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.title.getLayoutParams();
            params.topMargin = ScreenAdapter.toPxHeight(43);
            params.bottomMargin = ScreenAdapter.toPxHeight(29);
            this.title.setLayoutParams(params);
            this.title.setVisibility(VISIBLE);
            this.title.setText(title);
            ScreenAdapter.setScaledTextSize(this.title, 36.0F);
        }

        // Scrolling to the first item before the new data is set makes a rebound row start from
        // its first tile.
        contentRecycler.scrollToItem(0);
        adapter.setItems(itemDataVMS);
        adapter.notifyDataSetChanged();
    }

    private class AppRowAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppItemView itemView = new AppItemView(parent.getContext());
            // The row title becomes the tile's page name, which AppItemView parses as a number;
            // the row id comes from the first item, so every tile in the row shares it.
            itemView.setPageName(AppRowView.this.getRowTitle());
            itemView.setRowId(items.get(0).getRowId());
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppItemView itemView = (AppItemView) holder.itemView;
            itemView.bind(items.get(position).getItemVMS().get(0));
        }
    }
}
