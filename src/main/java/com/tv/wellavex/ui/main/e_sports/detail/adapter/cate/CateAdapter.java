/*
 * Builds holders for the one-item VM section. View type 2 yields a CateViewHolder tied to this
 * adapter so it can read the adapter's VM when binding. Any other type yields null.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.cate;

import android.view.ViewGroup;

import com.tv.wellavex.ui.main.e_sports.detail.adapter.VMAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class CateAdapter extends VMAdapter {

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 2:
                holder = new CateViewHolder(parent, this);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }
}
