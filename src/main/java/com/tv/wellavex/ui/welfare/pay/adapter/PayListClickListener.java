/*
 * Routes a click on a pay-list row root to the holder's onClick. DebouncingOnClickListener drops
 * repeat clicks that arrive in quick succession, so a burst of presses reaches onClick once.
 */
package com.tv.wellavex.ui.welfare.pay.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayListClickListener extends DebouncingOnClickListener {
  final PayListAdater$PayListViewHolder_ViewBinding binding;

  final PayListAdater.PayListViewHolder viewHolder;

  PayListClickListener(PayListAdater$PayListViewHolder_ViewBinding paramPayListViewHolder_ViewBinding,
      PayListAdater.PayListViewHolder paramPayListViewHolder) {
    binding = paramPayListViewHolder_ViewBinding;
    viewHolder = paramPayListViewHolder;
  }

  @Override
  public void doClick(View paramView) {
    viewHolder.onClick(paramView);
  }
}
