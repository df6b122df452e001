/*
 * Serves a list of modules from a ModuleVM, one adapter item per entry in its model. Each entry's
 * own view type picks one of the holders TwoBigRowHolder, TitleRowsHolder or BigPicRowsHolder.
 * Each holder keeps this adapter and reads getModuleVm when binding, so setModuleVm must be called
 * before the list binds.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend;

import android.view.ViewGroup;

import com.tv.wellavex.ui.main.e_sports.detail.adapter.VMAdapter;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.holder.BigPicRowsHolder;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.holder.TitleRowsHolder;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.holder.TwoBigRowHolder;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class RecommendAdapter extends VMAdapter {

    /**
     * Held apart from the base class's vm. The view-type and count overrides below read only this
     * field, so setVm has no effect on what this adapter lists.
     */
    private ModuleVM moduleVm;

    public void setModuleVm(ModuleVM moduleVm) {
        this.moduleVm = moduleVm;
    }

    public ModuleVM getModuleVm() {
        return moduleVm;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 3:
                // View types 3, 4 and 5 map to the three module layouts; any other type yields
                // null.
                holder = new TwoBigRowHolder(parent, this);
                break;
            case 4:
                holder = new TitleRowsHolder(parent, this);
                break;
            case 5:
                holder = new BigPicRowsHolder(parent, this);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public int getSourceItemViewType(int position) {
        // Unlike the one-item base class, the view type is taken per position from the module
        // entry at that index.
        return moduleVm != null ? moduleVm.getModel().get(position).getViewType() : 0;
    }

    @Override
    public int getSourceItemCount() {
        // The count follows the module list size, so a ModuleVM with 4 modules gives 4 items and
        // no ModuleVM gives 0.
        return moduleVm == null ? 0 : moduleVm.getModel().size();
    }
}
