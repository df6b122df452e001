package com.tv.wellavex.common.view.leanback.googlebase;

import android.support.v7.widget.RecyclerView;

/**
 * Told when the selected (focused) child of a grid changes.
 */
public interface ChildSelectionListener {
    void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition);
}
