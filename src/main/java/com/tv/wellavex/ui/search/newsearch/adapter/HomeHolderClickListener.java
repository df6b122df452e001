/*
 * Click listener that the ViewBinding attaches to the root view of each hot-search item.
 * ButterKnife's DebouncingOnClickListener runs its debounce check and then calls doClick, which
 * forwards the click to the holder's onClick.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeHolderClickListener extends DebouncingOnClickListener {

    final NewSearchHomeAdapter$NewSearchHomeViewHolder_ViewBinding binding;
    final NewSearchHomeAdapter.NewSearchHomeViewHolder holder;

    HomeHolderClickListener(NewSearchHomeAdapter$NewSearchHomeViewHolder_ViewBinding binding,
                            NewSearchHomeAdapter.NewSearchHomeViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick(view);
    }
}
