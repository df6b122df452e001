/*
 * Adapts the channel row list onto BaseHomeRowAdapter with no leading positions; its custom view
 * holder hooks create nothing and bind nothing, returning null and false.
 */
package com.tv.wellavex.ui.main.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.common.adapter.BaseHomeRowAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/**
 * 频道-应用频道 的主fragment 对应的adapter
 */
public class ChannelAppAdapter extends BaseHomeRowAdapter {

    public ChannelAppAdapter(List<HomeAppRowVM> appRowVMS, String typeId) {
        // The type id goes to the base class before the rows are set.
        super(typeId);
        setRows(appRowVMS);
    }

    @Override
    protected int getLeadingCount() {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        return false;
    }
}
