/*
 * Feeds a section of row view models to the seize recycler adapter. It reports the row count and
 * each row's view type, and creates a row view holder for type 6. Holders read the models back
 * through getRows, so setRows must be called before binding.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.row;

import android.view.ViewGroup;

import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.VMAdapter;
import com.tv.wellavex.ui.main.e_sports.detail.vm.RowVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class ESportsRowAdapter extends VMAdapter {

    private List<RowVM> rows;

    public void setRows(List<RowVM> rows) {
        this.rows = rows;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only view type 6 gets a holder; any other type returns null.
        if (viewType == 6) {
            return new ESportsRowViewHolder(parent, this);
        }
        return null;
    }

    @Override
    public int getSourceItemCount() {
        // A null or empty list reports 0 rows, so no positions are requested.
        return CollectionUtils.isEmpty(rows) ? 0 : rows.size();
    }

    @Override
    public int getSourceItemViewType(int subSourcePosition) {
        return rows.get(subSourcePosition).getViewType();
    }

    public List<RowVM> getRows() {
        return rows;
    }
}
