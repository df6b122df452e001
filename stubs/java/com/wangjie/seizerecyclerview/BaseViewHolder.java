// Stand-in for SeizeRecyclerView's BaseViewHolder (com.wangjie.seizerecyclerview), which no registry serves.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds this holder to the item at seizePosition of its sub-adapter.
     */
    public abstract void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition);
}
