/*
 * Base for app rows, handling the row title and app clicks. bindRow lays out the title, moves
 * focus back to the first item and swaps in the new items. onAppItemClick, called by subclasses,
 * asks PlayerUtil to open or download an item. Its callback then marks every matching item as
 * installed and refreshes the list.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppVM;
import com.tv.wellavex.utils.appUtil.PlayerUtil;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class HomeAppTitledRowView extends BaseRowView<HomeAppRowVM.HomeAppItemDataVM> {
    private static final String TAG = "e";

    public HomeAppTitledRowView(Context context) {
        super(context);
    }

    protected void onAppItemClick(HomeAppItemVM itemVM) {
        HomeItemEntity model = itemVM.getModel();
        HomeAppVM homeAppVM = itemVM.getViewVM();
        // The installed flag is taken from the view model. Items without an app entity are
        // ignored.
        final boolean isInstalled = homeAppVM.isInstalled();
        if (homeAppVM.getModel() == null) {
            return;
        }
        // getContext() must be an Activity. The callback receives a package name and passes it to
        // markInstalled.
        PlayerUtil.openOrDownloadHomeItem(isInstalled, (Activity) getContext(), model,
                packageName -> markInstalled(packageName)
        );
    }

    /**
     * Sets the installed flag on every item whose package equals packageName, so repeated entries
     * for one app are all updated, then redraws the list. If an item has no item VMs, the loop
     * stops there and the exception is only logged; later items and the redraw are skipped.
     */
    private void markInstalled(String packageName) {
        try {
            for (HomeAppRowVM.HomeAppItemDataVM dataVM : adapter.items) {
                HomeAppVM homeAppVM = dataVM.getItemVMS().get(0).getViewVM();
                HomeAppEntity homeAppEntity = homeAppVM.getModel();
                if (homeAppEntity != null && StringUtils.isEqual(homeAppEntity.getPackname(), packageName)) {
                    homeAppVM.setInstalled(true);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            XLog.logThrowable(TAG, e);
        }
    }

    @Override
    public void bindRow(String rowTitle, List<HomeAppRowVM.HomeAppItemDataVM> dataList) {
        // Exits only when both adapter and title are null.
        if (adapter == null && title == null) {
            return;
        }

        // Null and empty titles are handled alike. The title is hidden, blanked and set to text
        // size 1, with a scaled top margin of 22 and a bottom margin of 0. A non-empty title gets
        // 43 above, 29 below and a scaled text size of 36.
        if (rowTitle == null) {
            title.setTextSize(1);
            title.setVisibility(INVISIBLE);
            title.setTextSize(1);
            title.setText("");
            title.setVisibility(INVISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            layoutParams.topMargin = ScreenAdapter.toPxHeight(22);
            layoutParams.bottomMargin = 0;
            title.setLayoutParams(layoutParams);
        } else if (rowTitle.length() == 0) {
            title.setVisibility(INVISIBLE);
            title.setText("");
            title.setTextSize(1);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            layoutParams.topMargin = ScreenAdapter.toPxHeight(22);
            layoutParams.bottomMargin = 0;
            title.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            layoutParams.topMargin = ScreenAdapter.toPxHeight(43);
            layoutParams.bottomMargin = ScreenAdapter.toPxHeight(29);
            title.setLayoutParams(layoutParams);
            title.setVisibility(VISIBLE);
            title.setText(rowTitle);
            ScreenAdapter.setScaledTextSize(title, 36);
        }
        // Focus returns to the first position before the new items are shown.
        contentRecycler.setFocusPosition(0);
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
    }
}
