/*
 * A horizontal, scrolling row of sport-type tiles. It holds SportClassifyComb items, and its
 * private adapter renders each one through a SportClassifyItemView, with the row title as the
 * tile's page name.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.tv.wellavex.common.view.baseView.BaseRowView;

/**
 * 体育分类
 */

public class SportClassifyRow extends BaseRowView<SportClassifyComb> {

    public SportClassifyRow(Context context) {
        super(context);
        // Row height 164, scrolling on and a spacing of -28; applyLayout runs after the other
        // settings.
        setRowHeight(164).setScrollEnabled(true).setAdapter(new ClassifyAdapter()).setSpacing(-28).applyLayout();
    }

    private class ClassifyAdapter extends RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SportClassifyItemView itemView = new SportClassifyItemView(getContext());
            return new ItemViewHolder(itemView);
        }

        /**
         * Binding sets the entry first, which also reloads the picture, and then sets the current
         * row title as the page name on every bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SportClassifyItemView)holder.itemView).setClassifyComb(items.get(position));
            ((SportClassifyItemView)holder.itemView).setPageName(getRowTitle());
        }
    }
}
