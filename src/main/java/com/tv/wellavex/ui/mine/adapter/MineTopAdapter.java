/*
 * Adapter for the mine screen. Position 0 is a custom top row, built as a MineTopRowView and
 * filled from the MineModel's top comb; the base home-row adapter handles the app rows after it.
 * updateTopComb and updateAppRows store new data in the model and then redraw the whole list with
 * notifyDataSetChanged.
 */
package com.tv.wellavex.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.common.adapter.BaseHomeRowAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.mine.model.MineModel;
import com.tv.wellavex.ui.mine.model.MineTopComb;
import com.tv.wellavex.ui.mine.view.MineTopRowView;

import java.util.List;

public class MineTopAdapter extends BaseHomeRowAdapter {
    private final MineModel model;

    public MineTopAdapter() {
        super(String.valueOf(20));
        model = new MineModel();
    }

    @Override
    protected int getLeadingCount() {
        // One leading slot comes before the base adapter's rows; it is the top row returned for
        // position 0 below.
        return 1;
    }

    @Override
    protected boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returning true means this class bound the holder, and false leaves binding to the base
        // adapter. A null top comb still returns true, so the row keeps whatever it showed before.
        switch (holder.getItemViewType()) {
            case 1:
                if (model.getTopComb() != null) {
                    ((MineTopRowView) holder.itemView).setMineTopComb(model.getTopComb());
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int itemViewType) {
        // Only type 1 gets a holder here, wrapping a new MineTopRowView; every other type yields
        // null from this method.
        switch (itemViewType) {
            case 1:
                MineTopRowView mineTopRowView = new MineTopRowView(parent.getContext());
                return new ContentViewHolder(mineTopRowView);
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 1, the top row. Every other position keeps the type the base
        // adapter assigns.
        switch (position) {
            case 0:
                return 1;
            default:
                return super.getItemViewType(position);
        }
    }

    public void updateTopComb(MineTopComb comb) {
        model.setTopComb(comb);
        notifyDataSetChanged();
    }

    public void updateAppRows(List<HomeAppRowVM> appRows) {
        model.setAppRows(appRows);
        // The same list instance goes to both the model and the base adapter.
        setRows(appRows);
        notifyDataSetChanged();
    }
}
