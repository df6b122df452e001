/*
 * A non-scrolling row that mixes a schedule tile with fixed picture tiles. Its adapter gives
 * position 0 view type 1 and creates a SportTimeListItemView for it, passing the row title and the
 * line text. Every later position gets type 0 and a SportFixedItemView. Binding branches on the
 * same type.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

/**
 * 体育 混合
 */

public class SportMixedRow extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    /**
     * Text for the schedule tile's line, read only when that tile is created.
     */
    private String lineText;

    public SportMixedRow(Context context) {
        super(context);
        // Height 229, scrolling off and a spacing of -28.
        setRowHeight(229).setScrollEnabled(false)
                .setSpacing(- 28)
                .setAdapter(new MixedAdapter())
                .applyLayout();
    }

    /**
     * Must be called before the schedule tile's holder is created for the text to appear;
     * SportAdapter calls it right after building the row.
     */
    public void setLineText(String string) {
        lineText = string;
    }

    private class MixedAdapter extends RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                SportTimeListItemView sportTimeListItemView = new SportTimeListItemView(getContext());
                sportTimeListItemView.setPageName(getRowTitle());
                sportTimeListItemView.setLineText(lineText);
                return new ItemViewHolder(sportTimeListItemView);
            }
            SportFixedItemView sportFixedItemView = new SportFixedItemView(getContext());
            sportFixedItemView.setPageName(getRowTitle());
            return new ItemViewHolder(sportFixedItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Branches on the holder's type, so each holder is cast to the class its type created.
            if (holder.getItemViewType() == 1) {
                ((SportTimeListItemView)holder.itemView).bindData(items.get(position));
            } else {
                ((SportFixedItemView)holder.itemView).bindData(items.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with four items, position 0 is the schedule tile and positions 1 to 3 are
            // fixed tiles.
            if (position == 0){
                return 1;
            }
            return 0;
        }
    }
}
