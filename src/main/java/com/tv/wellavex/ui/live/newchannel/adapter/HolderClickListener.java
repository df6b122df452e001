/*
 * Forwards clicks on a menu row to the holder's onClick through DebouncingOnClickListener, which
 * calls doClick only once per frame. This drops a quick repeat click.
 */
package com.tv.wellavex.ui.live.newchannel.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HolderClickListener extends DebouncingOnClickListener {
  final LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding binding;
  final LiveNewChannelMenuAdapter.MenuListViewHolder holder;

  HolderClickListener(LiveNewChannelMenuAdapter$MenuListViewHolder_ViewBinding binding,
      LiveNewChannelMenuAdapter.MenuListViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClick(view);
  }
}
