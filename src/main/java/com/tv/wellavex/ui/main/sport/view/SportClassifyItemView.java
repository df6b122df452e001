/*
 * A focusable tile in the sport-type row that shows one SportClassifyComb as a picture.
 * setClassifyComb stores the entry and loads its image at once, and setPageName supplies the page
 * name used in click reports. On Enter it does one of two things. If AppInfoUtils says the entry's
 * app needs an upgrade, it opens a download dialog; otherwise it routes to the entry's jump
 * config. In both cases it then reports the click. Focus scales the tile by 1.08, and the left,
 * right and down keys are handed to ViewFocusHelper.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * 体育分类item
 */

public class SportClassifyItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView picView;
    /**
     * Null until setPageName is called; it is passed to the navigation report as is.
     */
    private String pageName;
    /**
     * onEnter, loadPicture and reportClick all read this entry without a null check, so
     * setClassifyComb must run first.
     */
    private SportClassifyComb classifyComb;

    public SportClassifyItemView(Context context) {
        this(context, null);
    }

    public SportClassifyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportClassifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the item layout into this view and scales the whole inflated tree before the
        // picture view is looked up.
        ScreenAdapter.scaleViewTree(View.inflate(getContext(), R.layout.item_sport_classify, this));
        // Design size of 332 by 158, scaled for the screen.
        ScreenAdapter.setScaledSize(this, 332, 158);
        picView = this.findViewById(R.id.item_child_classify_iv);
        setFocusCallback(this);
    }

    @Override
    public void initListeners() {
        // Paired with onFocusLost, which scales back by the same 1.08 factor.
        FocusAnimator.scaleUp(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDown(this, 1.08f);
    }

    public void setClassifyComb(SportClassifyComb classifyComb) {
        this.classifyComb = classifyComb;
        // A rebind of a recycled tile reloads the picture for the new entry, and the default
        // drawable is handed to the loader.
        loadPicture();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    private void loadPicture() {
        String url = classifyComb.getClassifyEntity().getPic();
        ImageLoader2.getInstance().load(url, picView, R.drawable.icon_child_classfiy_default);
    }

    @Override
    public boolean onEnter() {
        // The check uses the package name of the entry's app. When it is true, the user is offered
        // the app download instead of the route.
        if (AppInfoUtils.needsUpgrade(getContext(), classifyComb.getClassifyEntity().getApp().getPackname()) ) {
            StatisticsReporter.getInstance().reportEvent("download_tuijian_pptvsport");
            DownloadAppDialog downloadAppDialog = new DownloadAppDialog(getContext(), AppConfigUtils.toDownloadEntry(classifyComb.getClassifyEntity().getApp()), classifyComb.getClassifyEntity().getApp().getApptitle(), classifyComb.getClassifyEntity().getJumpConfig());
            downloadAppDialog.show();
            downloadAppDialog.getFadeInAnimation();
            // The cast requires this view's context to be an Activity; any other context throws
            // ClassCastException.
            downloadAppDialog.startBlur((Activity) getContext());
        } else {
            RouterInfo routerInfo = classifyComb.getClassifyEntity().getJumpConfig();
            RouterHelper.route(getContext(), routerInfo);
        }
        // Runs after either branch, so a download prompt is reported as a click too.
        reportClick();
        return true;
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onRight() {
        // Right and down both pass index 1 to ViewFocusHelper; up is not overridden here.
        return ViewFocusHelper.moveToNextAtIndex(this, 1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }

    /**
     * Sends two reports. The first is a navigation click with the page name, the row id and the
     * entry's ixid. The second is a main statistic for the same ixid, whose result goes to a
     * LoggingCallback.
     */
    private void reportClick() {
        StatisticsApi.reportNavClick(pageName, classifyComb.getRowId(), classifyComb.getClassifyEntity().getIxid(), this);
        StatisticsApi.reportMainStatistic(classifyComb.getClassifyEntity().getIxid(), "common_item_statistics", new LoggingCallback<>());
    }
}
