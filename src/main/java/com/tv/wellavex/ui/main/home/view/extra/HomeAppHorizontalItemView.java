/*
 * Renders one app tile in a horizontal app row. The first HomeAppItemVM of the bound
 * HomeAppItemDataVM supplies the icon, title, description and the installed flag behind a badge.
 * setData stores the data and redraws. The FocusCallback methods send D-pad left, right and down
 * to ViewFocusHelper, and send OK to onEnter. onEnter rechecks the installed state, reports a
 * click and hands the item VM to the listener, and it only consumes the key until setItemListener
 * has provided one.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.home.listener.HomeAppItemListener;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class HomeAppHorizontalItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private TextView titleView;
    private TextView describeView;
    private ImageView iconImg;
    private ImageView installedImg;


    /**
     * Only the first item VM is read, so setData must come before onEnter or updateView.
     */
    private HomeAppRowVM.HomeAppItemDataVM rowVM;
    private HomeAppItemListener itemListener;
    /**
     * The row title set by the owning row, sent as the first argument of the click report.
     */
    private String rowId;

    public HomeAppHorizontalItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View root = inflateLayout(R.layout.item_home_app_horizontal_view);
        ScreenAdapter.scaleViewTree(root);
        // The scaled height of 188 matches the row height used by HomeAppHorizontalRowView.
        ScreenAdapter.setScaledSize(this, 470, 188);

        iconImg = findViewById(R.id.item_home_app_horizontal_view_icon_img);
        installedImg = findViewById(R.id.item_home_app_horizontal_view_installed_img);
        titleView = findViewById(R.id.item_home_app_horizontal_view_title_tv);
        describeView = findViewById(R.id.item_home_app_horizontal_view_describe_tv);
        setFocusCallback(this);
    }

    /**
     * Scales the tile up through FocusAnimator; onFocusLost scales it back down.
     */
    @Override
    public void initListeners() {
        FocusAnimator.scaleUp(this);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDown(this);
    }

    @Override
    public boolean onEnter() {
        if (itemListener != null) {
            HomeAppItemVM homeAppItemVM = rowVM.getItemVMS().get(0);
            HomeAppEntity appEntity = homeAppItemVM.getViewVM().getModel();
            // An item without an app entity consumes OK without reporting or notifying.
            if (appEntity == null) {
                return true;
            }
            // The installed flag is checked again on every OK press and written back to the view
            // model. The badge and the listener therefore see the current state even if the app
            // changed since the last bind.
            boolean installed = PackageUtil.isPackageInstalled(TV_application.getInstance(), appEntity.getPackname());
            homeAppItemVM.getViewVM().setInstalled(installed);
            installedImg.setVisibility(installed ? VISIBLE : INVISIBLE);
            StatisticsApi.reportNavClick(rowId, rowVM.getRowId(), homeAppItemVM.getModel().getIxId(), this);
            itemListener.onItemSelected(homeAppItemVM);
            XLog.debug("HomeAppHorizontalItemView", "baseKeyOk: ");
        }
        // OK is consumed even when no listener is set.
        return true;
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNextAtIndex(this, 1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }

    public void setData(HomeAppRowVM.HomeAppItemDataVM rowVM) {
        this.rowVM = rowVM;
        updateView();
    }

    private void updateView() {
        HomeAppItemVM vm = rowVM.getItemVMS().get(0);
        HomeAppEntity appEntity = vm.getViewVM().getModel();
        String url;
        if (appEntity != null) {
            url = appEntity.getIcon();
        } else {
            url = null;
        }
        // The badge shows the flag cached in the view model; only onEnter refreshes it from
        // PackageUtil.
        boolean installed = vm.getViewVM().isInstalled();
        installedImg.setVisibility(installed ? VISIBLE : INVISIBLE);
        ImageLoader.loadDefault(url, iconImg);
        titleView.setText(vm.getModel().getTitle());
        describeView.setText(vm.getModel().getDesc());
    }

    public void setItemListener(HomeAppItemListener listener) {
        itemListener = listener;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }


}
