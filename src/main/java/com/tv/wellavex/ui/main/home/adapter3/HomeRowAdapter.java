/*
 * Feeds home screen rows into the shared row adapter from a HomeDataComb. The constructor adds
 * both the top rows and the extra rows; setData later adds only the top rows and updateExtraRows
 * only the extra rows, each followed by a full refresh.
 */
package com.tv.wellavex.ui.main.home.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.common.adapter.BaseHomeRowAdapter;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;

public class HomeRowAdapter extends BaseHomeRowAdapter {

    private HomeDataComb data;

    /**
     * The data passed here is read straight away, so it must not be null. Top rows go in with the
     * flag true and extra rows with false.
     */
    public HomeRowAdapter(HomeDataComb data, String pageId) {
        super(pageId);
        this.data = data;
        addRows(this.data.getHomeNewTopData(), true);
        addRows(this.data.getHomeExtraData(), false);
    }

    public void setData(HomeDataComb data) {
        // A null argument is ignored, and the previously held data stays in place.
        if(data == null) {
            return;
        }
        this.data = data;
        addRows(this.data.getHomeNewTopData(), true);
        notifyDataSetChanged();
    }

    public void updateExtraRows(final HomeDataComb data) {
        if(data == null) {
            return;
        }
        this.data = data;
        // Only the extra list of the new data is added here.
        addRows(this.data.getHomeExtraData(), false);
        notifyDataSetChanged();
    }

    @Override
    protected int getLeadingCount() {
        // Zero leading items, so row positions start at the first added row.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
