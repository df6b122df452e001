/*
 * Shows the VM set on it as a one-item section: the count is 1 while a VM is set and 0 otherwise.
 * The item's view type comes from the VM's getViewType, and onCreateTypeViewHolder hands holder
 * creation to the subclass's createHolder.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.wellavex.provider.bll.vm.VM;
import com.wangjie.seizerecyclerview.BaseSeizeAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public abstract class VMAdapter extends BaseSeizeAdapter {


    private VM vm;

    public VM getVm() {
        return vm;
    }

    public void setVm(VM vm) {
        this.vm = vm;
    }

    @Override
    public int getSourceItemViewType(int position) {
        // The position is ignored because there is at most one item. Returning 0 with no VM
        // matches the zero count.
        return vm != null ? vm.getViewType() : 0;
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getSourceItemCount() {
        return vm != null ? 1 : 0;
    }

    public abstract BaseViewHolder createHolder(ViewGroup parent, int viewType);
}
