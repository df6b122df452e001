/*
 * Focus listener that the ViewBinding attaches to the root view of each hot-search item. It
 * forwards every focus change to the holder's onFocusChange, where the item's colors and focus
 * animation are switched.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.view.View;

class HomeHolderFocusListener implements View.OnFocusChangeListener {

    final NewSearchHomeAdapter$NewSearchHomeViewHolder_ViewBinding binding;
    final NewSearchHomeAdapter.NewSearchHomeViewHolder holder;

    HomeHolderFocusListener(NewSearchHomeAdapter$NewSearchHomeViewHolder_ViewBinding binding,
                            NewSearchHomeAdapter.NewSearchHomeViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        holder.onFocusChange(view, hasFocus);
    }
}
