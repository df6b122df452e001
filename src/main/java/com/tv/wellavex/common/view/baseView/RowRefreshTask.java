/*
 * Applies a BaseRowView's pending list to its adapter and calls notifyDataSetChanged. With no
 * adapter, or a pending list that CollectionUtils.isEmpty rejects, it changes nothing.
 */
package com.tv.wellavex.common.view.baseView;

import com.wellavex.provider.dal.util.collection.CollectionUtils;

class RowRefreshTask implements Runnable {
    final BaseRowView owner;

    RowRefreshTask(BaseRowView rowView) {
        this.owner = rowView;
    }

    @Override
    public void run() {
        if ((this.owner.adapter == null) || (CollectionUtils.isEmpty(this.owner.pendingItems))) {
            return;
        }
        this.owner.adapter.setItems(this.owner.pendingItems);
        this.owner.adapter.notifyDataSetChanged();
    }
}
