/*
 * Inflates the category row layout and, on each bind, fills its CateRowView from the model of the
 * adapter's VM, read as a CateVM.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.cate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.cate.view.CateRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class CateViewHolder extends BaseViewHolder {

    private final CateRowView rowView;

    private final CateAdapter adapter;

    public CateViewHolder(ViewGroup parent, CateAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.seize_e_sports_cate, parent, false));
        this.adapter = adapter;
        rowView = itemView.findViewById(R.id.seize_e_sports_cate_row);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // The VM is read from the adapter at bind time rather than kept in the holder, so a later
        // setVm shows up on the next bind. The cast relies on this holder being created only for
        // view type 2 by CateAdapter.
        CateVM vm = (CateVM) adapter.getVm();
        // With no VM the row is left as it was, keeping any items bound earlier.
        if (vm != null) {
            rowView.setItems(vm.getModel());
        }
    }
}
