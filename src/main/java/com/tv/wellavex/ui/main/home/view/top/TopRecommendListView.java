/*
 * Shows a scrolling row of HomeItemDataVM cells whose first slot can be kept for a header view.
 * When the row is built with leadingPlaceholder, bindRow puts a null at slot 0. The adapter fills
 * that slot with either a two-button layout, when the nav id is "7", or a SearchNearbyView, and
 * gives every other slot a HomeTopItemView. The nav id travels through setRowTitle and then
 * requestRow, which copies it into the adapter together with the row id. Up presses that the row
 * does not consume are posted on the event bus.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.home.vm.HomeItemDataVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class TopRecommendListView extends BaseRowView<HomeItemDataVM> {

    private static final String TAG = "b";
    /**
     * setRowTitle stores its value here and does not call the superclass, so only requestRow
     * passes it on to the adapter.
     */
    private String     navId;

    /**
     * When true, position 0 is a header slot rather than a data item.
     */
    private boolean leadingPlaceholder;

    public TopRecommendListView(Context context, boolean leadingPlaceholder) {
        super(context);
        this.leadingPlaceholder = leadingPlaceholder;
        setRowHeight(438)
                .setScrollEnabled(true)
                .setAdapter(new TopRecommendAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    @Override
    public void setRowTitle(String rowTitle) {
        this.navId = rowTitle;
    }

    /**
     * onCreateViewHolder reads the ids copied here, so call this after setRowTitle and before the
     * row creates its views.
     */
    public void requestRow(String rowId) {
        adapter.onRowEvent(navId, rowId);
    }

    @Override
    public void bindRow(String rowTitle, List<HomeItemDataVM> items) {
        // 首位插入 null,作为搜索或按钮视图的占位
        if (leadingPlaceholder && (items.isEmpty() || items.get(0) != null)) {
            // This inserts into the caller's list. The non-null check on slot 0 stops a rebind of
            // the same list from adding a second placeholder. An empty list gets the placeholder.
            items.add(0, null);
        }
        super.bindRow(rowTitle, items);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Children get the key first. The row consumes only an unhandled DPAD_UP down press,
        // turning it into a TopRecommendKeyUpEvent, and returns false for anything else.
        if (super.dispatchKeyEvent(keyEvent)) {
            return true;
        } else {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                        return true;
                }
            }
            return false;
        }
    }

    public class TopRecommendAdapter extends RowAdapter {

        /**
         * These are separate from the outer navId, are set only through onRowEvent, and stay null
         * until requestRow runs.
         */
        private String navId;
        private String rowId;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                // View types equal positions, so viewType 0 is the header slot whenever
                // leadingPlaceholder is set.
                if (leadingPlaceholder && viewType == 0) {
                    // String.valueOf(7) gives "7", so only that nav id picks the two-button
                    // layout.
                    if (String.valueOf(7).equals(navId)) {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.view_vip_top_two_button, parent, false);
                        ScreenAdapter.scaleViewTree(view);
                        return new ItemViewHolder(view);
                    } else {
                        SearchNearbyView searchNearbyView = new SearchNearbyView(getContext());
                        return new ItemViewHolder(searchNearbyView);
                    }
                } else {
                    HomeTopItemView topItemView = null;
                    // Uses the item's current level entity. pic_type "0" selects the true variant
                    // of HomeTopItemView. A null pic_type selects the false variant.
                    if (items.get(viewType).getHomeItemData() != null && "0".equals(items.get(viewType).getHomeItemData().getPic_type())) {
                        topItemView = new HomeTopItemView(parent.getContext(), true);
                    } else {
                        topItemView = new HomeTopItemView(parent.getContext(), false);
                    }
                    // Row ids are attached only when a holder is created, so a later requestRow
                    // does not reach views that already exist.
                    topItemView.setRowIds(navId, rowId);
                    return new ItemViewHolder(topItemView);
                }
            } catch (Exception e) {
                // Any failure while choosing or building the view is logged, and an empty View is
                // returned so the adapter still gets a holder.
                XLog.logThrowable(TAG, e);
            }

            return new ItemViewHolder(new View(getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header and fallback holders are not HomeTopItemView and are left unbound. The
            // index passed on is the adapter position, which counts the header slot.
            if (holder.itemView instanceof HomeTopItemView) {
                ((HomeTopItemView) holder.itemView).bindData(items.get(position));
                ((HomeTopItemView) holder.itemView).setIndex(position);
            }
        }

        @Override
        public void onRowEvent(String navId, String rowId) {
            this.navId = navId;
            this.rowId = rowId;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every position its own view type. This lets
            // onCreateViewHolder look up items.get(viewType) and keeps slot 0 apart, and holders
            // are only reused at the same position.
            return position;
        }
    }
}
