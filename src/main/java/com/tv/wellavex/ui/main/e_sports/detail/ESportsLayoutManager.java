/*
 * Grid layout manager that is installed on the detail grid only when AppResUtils.getFlag() is
 * true. It reports vertical scrolling as allowed in every case, whatever the content.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class ESportsLayoutManager extends GridLayoutManager {
    final ESportsDetailFragment fragment;

    ESportsLayoutManager(ESportsDetailFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
