/*
 * A horizontally scrolling home-page row of picture-and-text cards. The constructor fixes the
 * row's look once. bindRow then lays out the row title and hands the item list to the inner
 * adapter. The adapter creates one PicTextOverlapFourView per card and binds each card from the
 * first item view model of its entry. The title's spacing depends on whether a non-empty title
 * string is given.
 */
package com.tv.wellavex.ui.main.common.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

//首页的图文专区
public class HomeAppRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public HomeAppRowView(Context context) {
        this(context, null);
    }

    public HomeAppRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAppRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The setters chain because each returns the row, and applyLayout ends the chain; the row
        // height of 241 matches the 241 height that PicTextOverlapFourView fixes for each card.
        setRowHeight(241)
                .setScrollEnabled(true)
                .setAdapter(new HomeAppItemAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    @Override
    public void bindRow(String rowTitle, List<HomeAppRowVM.HomeAppItemDataVM> data) {
        if (adapter == null && title == null) {
            return;
        }

        // A null title and an empty title are handled alike: INVISIBLE still keeps the title's
        // layout slot, so its text is cleared and shrunk to size 1, and its margins drop to 22 on
        // top and 0 below to close the gap above the cards.
        if (rowTitle == null) {
            title.setTextSize(1);
            title.setText("");
            title.setVisibility(View.INVISIBLE);
            final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            mlp.topMargin = ScreenAdapter.toPxHeight(22);
            mlp.bottomMargin = 0;
            title.setLayoutParams(mlp);
        } else if (rowTitle.length() == 0) {
            title.setVisibility(View.INVISIBLE);
            title.setText("");
            title.setTextSize(1);
            final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            mlp.topMargin = ScreenAdapter.toPxHeight(22);
            mlp.bottomMargin = 0;
            title.setLayoutParams(mlp);
        } else {
            // With a real title the view is shown at scaled text size 36, with margins of 43 above
            // and 29 below, each passed through ScreenAdapter.toPxHeight.
            final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            mlp.topMargin = ScreenAdapter.toPxHeight(43);
            mlp.bottomMargin = ScreenAdapter.toPxHeight(29);
            title.setLayoutParams(mlp);
            title.setVisibility(View.VISIBLE);
            title.setText(rowTitle);
            ScreenAdapter.setScaledTextSize(title, 36);
        }
        // Selection goes back to the first card before the new list is set, and the whole adapter
        // is refreshed, so a rebind always starts at the head of the row.
        contentRecycler.setSelectedPosition(0);
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    private class HomeAppItemAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PicTextOverlapFourView cardView = new PicTextOverlapFourView(parent.getContext());
            // Every card this adapter creates gets the same page name, the row title, and the row
            // id of item 0, so items must be non-empty when a view holder is created.
            cardView.setPageName(HomeAppRowView.this.getRowTitle());
            cardView.setRowId(items.get(0).getRowId());
            return new ItemViewHolder(cardView);
        }

        /**
         * Each card is bound from its first item view model only.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PicTextOverlapFourView) holder.itemView).bind(items.get(position).getItemVMS().get(0));
        }
    }
}
