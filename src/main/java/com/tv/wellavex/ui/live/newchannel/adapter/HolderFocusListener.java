/*
 * Forwards both gained and lost focus on a menu row to the holder's onFocusChanged, which receives
 * the view and the hasFocus flag unchanged.
 */
package com.tv.wellavex.ui.live.newchannel.adapter;

import android.view.View;

class HolderFocusListener implements View.OnFocusChangeListener {
  final LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding binding;
  final LiveNewChannelMenuAdapter.MenuListViewHolder holder;

  HolderFocusListener(LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding binding,
      LiveNewChannelMenuAdapter.MenuListViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    holder.onFocusChanged(view, hasFocus);
  }
}
