/*
 * Renders one focusable card for the first app entry of a row item: a preview picture, icon,
 * title, description, a large and small play image and a download badge. The owning adapter sets
 * the listener and row title once at creation, then calls bind on every reuse, which stores the
 * data and a position flag and refreshes the views. Flag 1 shows the play images and animates the
 * large one on each focus change; flag 0 allows the badge on focus while the app is not installed.
 * Enter re-checks installation, writes it back to the view model, reports a click and hands the
 * entry to the listener.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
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
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.dalsaria.xlog.XLog;

public class HomeAppMultimediaItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView showImg;
    private ImageView playImg;
    private ImageView playSmallImg;
    private ImageView iconImg;
    private TextView nameTv;
    private TextView subheadTv;
    private ImageView downloadIv;

    /**
     * Value holders are built on first use and reused by every later animation; only the
     * ObjectAnimator is new each time.
     */
    private PropertyValuesHolder scaleXIn;
    private PropertyValuesHolder scaleYIn;
    private PropertyValuesHolder alphaIn;

    private PropertyValuesHolder scaleXOut;
    private PropertyValuesHolder scaleYOut;
    private PropertyValuesHolder alphaOut;

    private HomeAppRowVM.HomeAppItemDataVM itemData;
    private HomeAppItemListener listener;

    /**
     * A display mode set by bind, not the adapter index: 1 selects play-button mode, 0
     * download-badge mode.
     */
    private int position;
    private String from;
    /**
     * Install state copied from the view model at bind and at Enter; initListeners reads it to
     * decide whether to show the badge.
     */
    private boolean installed;

    public HomeAppMultimediaItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The inflated layout is scaled as a tree, then the card itself is sized to 422 by 343
        // design units.
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_home_app_multmedia_view));
        ScreenAdapter.setScaledSize(this, 422, 343);

        showImg = findViewById(R.id.item_home_app_multmedia_view_show_img);
        playImg = findViewById(R.id.item_home_app_multmedia_view_play_img);
        playSmallImg = findViewById(R.id.item_home_app_multmedia_view_play_small_img);
        iconImg = findViewById(R.id.item_home_app_multmedia_view_icon_img);
        nameTv = findViewById(R.id.item_home_app_multmedia_view_name_tv);
        subheadTv = findViewById(R.id.item_home_app_multmedia_view_subhead_tv);
        downloadIv = findViewById(R.id.item_home_app_multmedia_view_download_iv);
        setFocusCallback(this);
    }


    /**
     * Runs on focus gain. The download badge shows only for position 0, and only when the last
     * bind or Enter found the app not installed. from may be null here (setFrom accepts null);
     * a non-null from was already parsed by setFrom.
     */
    @Override
    public void initListeners() {
        //control downloadIv
        if (position == 0 && !installed) {
            downloadIv.setVisibility(VISIBLE);
        }
        if (position == 1) {
            playZoomIn();
        }
        //控制焦点
        FocusAnimator.scaleIn(this, 1.08f);
        if (from != null) {
            Integer.parseInt(from);
        }
    }


    @Override
    public void onFocusLost() {
        // The badge is hidden on every focus loss whatever the flag, so it is only visible while
        // the card is focused.
        downloadIv.setVisibility(INVISIBLE);
        //控制焦点
        FocusAnimator.scaleOut(this, 1.08f);


        if (position == 1) {
            playZoomOut();
        }

    }

    /**
     * 播放按钮动画放大
     */
    private void playZoomIn() {
        // Example: playImg starts at 1.4 times size and fully transparent, and settles at normal
        // size, fully opaque, over 280 ms.
        if (scaleXIn == null) {
            scaleXIn = PropertyValuesHolder.ofFloat("scaleX", 1.4f, 1.0f);
        }
        if (scaleYIn == null) {
            scaleYIn = PropertyValuesHolder.ofFloat("scaleY", 1.4f, 1.0f);
        }
        if (alphaIn == null) {
            alphaIn = PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f);
        }
        ObjectAnimator.ofPropertyValuesHolder(playImg, scaleXIn, scaleYIn, alphaIn)
                .setDuration(280)
                .start();
        // The small play icon is hidden while the large one animates in; playZoomOut makes it
        // visible again.
        playSmallImg.setVisibility(INVISIBLE);
    }

    /**
     * 播放按钮动画缩小
     */
    private void playZoomOut() {
        // The exact reverse of playZoomIn: the large button grows back to 1.4 and fades to
        // transparent while the small icon returns.
        if (scaleXOut == null) {
            scaleXOut = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f);
        }
        if (scaleYOut == null) {
            scaleYOut = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f);
        }
        if (alphaOut == null) {
            alphaOut = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        }
        ObjectAnimator.ofPropertyValuesHolder(playImg, scaleXOut, scaleYOut, alphaOut)
                .setDuration(280)
                .start();
        playSmallImg.setVisibility(VISIBLE);
    }

    @Override
    public boolean onEnter() {
        // Without a listener the key is still consumed and nothing else happens.
        if (listener != null) {
            // Only the first entry is used; an empty entry list throws IndexOutOfBoundsException.
            HomeAppItemVM itemVM = itemData.getItemVMS().get(0);
            HomeAppEntity model = itemVM.getViewVM().getModel();
            // A missing model counts as not installed instead of stopping the click.
            boolean installed = false;
            if (model != null) {
                installed = PackageUtil.isPackageInstalled(TV_application.getInstance(), model.getPackname());
            }
            // Stored in the view model so the next bind of this entry, which reads isInstalled,
            // agrees with this check.
            itemVM.getViewVM().setInstalled(installed);

            this.installed = itemVM.getViewVM().isInstalled();
            //打点事件
            StatisticsApi.reportNavClick(from, itemData.getRowId(), itemVM.getModel().getIxId(), this);
            // The listener runs only after the click report, so the report is sent even if the
            // listener opens a dialog or throws.
            listener.onItemSelected(itemVM);
            XLog.debug("HomeAppMultimediaItemView", "baseKeyOk: ");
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

    /**
     * position must be stored before updateViews, which derives the play image visibility from it.
     */
    public void bind(HomeAppRowVM.HomeAppItemDataVM itemData, int position) {
        this.itemData = itemData;
        this.position = position;
        updateViews();
    }


    private void updateViews() {
        playImg.setVisibility(position == 1 ? VISIBLE : INVISIBLE);
        playSmallImg.setVisibility(position == 1 ? VISIBLE : INVISIBLE);
        HomeAppItemVM itemVM = itemData.getItemVMS().get(0);
        // The picture, title and description are read through getModel(), the icon through
        // getViewVM().getModel(); the two accessors are checked separately.
        ImageLoader.loadWithPlaceholder(itemVM.getModel().getPic(), showImg, R.drawable.pic_home_app_multmedia_item_default);

        HomeAppEntity entity = itemVM.getViewVM().getModel();
        String iconUrl = null;
        // With no view-model entity the icon is requested with a null URL.
        if (entity != null) {
            iconUrl = itemVM.getViewVM().getModel().getIcon();
        }
        // Refreshed on each bind so a recycled card does not keep the previous entry's install
        // state.
        installed = itemVM.getViewVM().isInstalled();
        ImageLoader.loadDefault(iconUrl, iconImg);
        nameTv.setText(itemVM.getModel().getTitle());
        subheadTv.setText(itemVM.getModel().getDesc());
    }


    public void setItemListener(HomeAppItemListener listener) {
        this.listener = listener;
    }

    /**
     * Example: "8" updates the focus colour, "3" leaves it alone, null skips parsing, and text
     * such as "abc" throws NumberFormatException.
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
