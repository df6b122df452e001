/*
 * Shows one focusable vertical tile for the first app entry of a row item: icon, title, an
 * installed marker and a second title strip that appears only on focus. The adapter sets the
 * listener and row title at creation and calls bind on each reuse. On focus the tile scales up and
 * slides the strip in, coloured with color_02eeff when the row title is 8 and white otherwise.
 * Enter re-checks installation, updates the marker and view model, reports a click and hands the
 * entry to the listener.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.dalsaria.xlog.XLog;

import java.util.List;

public class HomeAppVerticalItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView iconImg;
    private TextView titleTv;
    /**
     * Focus-only copy of the title; filled by updateViews, shown and slid in on focus, hidden on
     * loss.
     */
    private TextView titleFocusTv;
    private ImageView installedImg;

    private HomeAppRowVM.HomeAppItemDataVM itemData;
    private HomeAppItemListener listener;
    /**
     * Row title text, parsed as an integer both in setFrom and on every focus gain.
     */
    private String from;

    public HomeAppVerticalItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_home_app_vertical_view));
        ScreenAdapter.setScaledSize(this, 272, 336);

        iconImg = findViewById(R.id.item_home_app_vertical_view_icon_img);
        titleTv = findViewById(R.id.item_home_app_vertical_view_title_tv);
        titleFocusTv = findViewById(R.id.item_home_app_vertical_view_title_focus_tv);
        installedImg = findViewById(R.id.item_home_app_vertical_view_installed_img);

        setFocusCallback(this);
    }


    @Override
    public void initListeners() {
        //控制焦点状态
        FocusAnimator.scaleIn(this, 1.08f);
        // There is no null check here: setFrom must have received numeric text before the first
        // focus, since Integer.parseInt throws NumberFormatException on null or non-numeric input.
        boolean isHDRequest = Integer.parseInt(from) == 8;
        titleFocusTv.setBackgroundColor(AppResUtils.getColorRes(isHDRequest ? R.color.color_02eeff:R.color.white));
        titleFocusTv.setVisibility(VISIBLE);

        FocusAnimator.slideIn(titleFocusTv, 64, 0, 300);
    }


    @Override
    public void onFocusLost() {
        FocusAnimator.scaleOut(this, 1.08f);
        // The strip is hidden at once, with no slide out.
        titleFocusTv.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onEnter() {
        // Without a listener, Enter is consumed with no effect.
        if (listener != null) {
            List<HomeAppItemVM> itemVMS = itemData.getItemVMS();
            HomeAppItemVM itemVM = itemVMS.get(0);

            HomeAppEntity entity = itemVM.getViewVM().getModel();
            // With no model the key is consumed without any install check, report or callback,
            // unlike the multimedia card, which carries on as not installed.
            if(entity == null){
                return true;
            }
            boolean installed = PackageUtil.isPackageInstalled(TV_application.getInstance(), entity.getPackname());
            // Saved to the view model so a later bind shows the same marker that is set just
            // below.
            itemVM.getViewVM().setInstalled(installed);
            installedImg.setVisibility(installed ? VISIBLE : INVISIBLE);
            //打点事件
            StatisticsApi.reportNavClick(from, itemData.getRowId(), itemVM.getModel().getIxId(), this);
            listener.onItemSelected(itemVM);
            XLog.debug("HomeAppVerticalItemView", "baseKeyOk: ");
        }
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

    public void bind(HomeAppRowVM.HomeAppItemDataVM itemData) {
        this.itemData = itemData;
        updateViews();
    }

    private void updateViews() {
        List<HomeAppItemVM> itemVMS = itemData.getItemVMS();
        HomeAppItemVM itemVM = itemVMS.get(0);
        // When the model is null the icon is not loaded, so a recycled tile keeps its previous
        // image.
        if (itemVM.getViewVM().getModel() != null) {
            ImageLoader.loadDefault(itemVM.getViewVM().getModel().getIcon(), iconImg);
        }
        boolean installed = itemVM.getViewVM().isInstalled();
        installedImg.setVisibility(installed ? VISIBLE : INVISIBLE);

        String title = itemVM.getModel().getTitle();
        titleTv.setText(title);
        // Both title views get the same text so the focus strip matches the plain title.
        titleFocusTv.setText(title);
    }

    public void setItemListener(HomeAppItemListener listener) {
        this.listener = listener;
    }

    /**
     * Same rule as the multimedia card: "8" changes the focus colour, null is skipped, and
     * non-numeric text throws NumberFormatException.
     */
    public void setFrom(String from) {
        this.from = from;
        if (from != null) {
            if (Integer.parseInt(from) == 8) {
                updateFocusColor(true);
            }
        }
    }
}
