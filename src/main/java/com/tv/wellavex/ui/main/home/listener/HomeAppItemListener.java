/*
 * Single-method callback that is handed the HomeAppItemVM being selected.
 */
package com.tv.wellavex.ui.main.home.listener;

import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;

public interface HomeAppItemListener {
    void onItemSelected(HomeAppItemVM homeAppItemVM);
}
