package com.tv.wellavex.ui.main.mine.collect.adapter;

import com.tv.wellavex.ui.main.mine.collect.view.CollectLeftNavItemView;

/** Forwards item clicks from a nav item view to the adapter's listener. */
class LeftNavClickRelay implements CollectLeftNavItemView.OnNavItemClickListener {

    final CollectLeftNavAdapter adapter;

    LeftNavClickRelay(CollectLeftNavAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNavItemClick(int position) {
        // A click with no listener set is dropped. The position is passed on unchanged.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }
}
