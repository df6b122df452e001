/*
 * Forwards every focus change on a pay-list row root, whether focus is gained or lost, straight to
 * the holder's onFocusChanged with the same view and flag. There is no filtering or debouncing,
 * unlike the click path.
 */
package com.tv.wellavex.ui.welfare.pay.adapter;

import android.view.View;

class PayListFocusListener implements View.OnFocusChangeListener {
  final PayListAdater$PayListViewHolder_ViewBinding binding;

  final PayListAdater.PayListViewHolder viewHolder;

  PayListFocusListener(PayListAdater$PayListViewHolder_ViewBinding paramPayListViewHolder_ViewBinding,
      PayListAdater.PayListViewHolder paramPayListViewHolder) {
    binding = paramPayListViewHolder_ViewBinding;
    viewHolder = paramPayListViewHolder;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean) {
    viewHolder.onFocusChanged(paramView, paramBoolean);
  }
}
