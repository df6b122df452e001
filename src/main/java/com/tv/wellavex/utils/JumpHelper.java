/*
 * Routes a tapped home-screen item to its destination based on the item's type string. Type "100"
 * goes through the router config and "11" through the app entity; each first checks
 * AppInfoUtils.needsUpgrade and shows a DownloadAppDialog when it reports true. Every other type
 * needs a PlayViewEntity and opens a detail, album, payment, shopping, live or series screen, or
 * an external app. Unknown types fall back to the install-or-launch path. Both install paths cast
 * the context to Activity, so callers must pass one.
 */
package com.tv.wellavex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.stats.PackageDownloader;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * 跳转
 */

public class JumpHelper {
    private static final String TAG = "r";
    private static JumpHelper instance;

    private JumpHelper() {
    }

    /**
     * Created lazily on the first call and then reused; the instance holds no state.
     */
    public static JumpHelper getInstance() {
        if (instance == null)
            instance = new JumpHelper();
        return instance;
    }

    /**
     * 首页Item跳转
     */
    public void jumpToHomeItem(HomeItemEntity homeItemEntity, Context context) {
        String type = homeItemEntity.getType();
        // A "100" item without a router config, or an "11" item without an app entity, does
        // nothing.
        if (StringUtils.isEqual("100", type)) {
            RouterInfo routerInfo = homeItemEntity.getJumpConfig();
            if (routerInfo != null)
                jumpByPackage(routerInfo.getPackageName(), homeItemEntity, context);
        } else if ("11".equals(type)) {
            HomeAppEntity app = homeItemEntity.getApp();
            if (app != null)
                installOrLaunchApp(app.getPackname(), homeItemEntity, context);
        } else {
            PlayViewEntity view = homeItemEntity.getView();
            // Every remaining type reads fields from the view entity, so a missing view ends the
            // jump silently.
            if (view == null){
                return;
            }
            switch (type) {
                case "1":
                    // An mv value of "1" hands the item to an external player app by uuid, aid and
                    // title; any other value, including null, opens the in-app detail page.
                    if ("1".equals(homeItemEntity.getView().getMv())) {//跳转到外部播放APP

                        AppLauncher.requestJumpApps(context, "com.yusi.app.mv4tv",
                                view.getUuid(), view.getAid(), homeItemEntity.getTitle());
                    } else {//跳转详情页
                        DetailActivity.startWithPayType(context, view.getAid(),
                                homeItemEntity.getPlayer());
                    }
                    break;
                case "3"://专辑
                    AlbumActivity.start(context, view.getTopicId(), view.getTopId());
                    break;
                case "5":
                    StatisticsReporter.getInstance().reportEvent("APP_caihong");//彩虹
                    StatisticsReporter.getInstance().reportEvent("APP_waibudiaoyong");//彩虹外部调用
                    // A non-empty play URL opens the payment screen with the goods and cover
                    // picture. An empty or null one falls back to the detail page. The two events
                    // are reported in both cases.
                    if (!TextUtils.isEmpty(view.getPlayUrl())) {
                        PayLogicActivity.start(context, view.getGoods(), "", homeItemEntity.getPic(), bean -> checkPaymentLink(bean));
                    } else {
                        DetailActivity.startWithPayType(context, view.getAid(),
                                homeItemEntity.getPlayer());
                    }
                    break;
                case "6":
                    // The shopping screen receives the category id, channel id and URL as extras
                    // under these keys.
                    Intent intent = new Intent(context, ShoppingActivity.class);
                    intent.putExtra("catid", view.getCatid());
                    intent.putExtra("channId", view.getId());
                    intent.putExtra("url", view.getUrl());
                    AppLauncher.launchIntent(context, intent);
                    break;
                case "9"://直播
                case "4":
                    AppLauncher.openLivePlayApps(context, view.getApp(), view.getCatid(), view.getName());
                    break;
                case "7":
                    AppLauncher.openLiveSubject(context, view.getId());
                    break;
                case "8"://短视频
                case "10":
                    SeriesActivity.launch(context, view.getVid(), view.getSid());
                    break;
                default:
                    // Unknown types are treated as app launches using the view's package name. The
                    // dialog is built from getApp(), so such an item also needs an app entity
                    // whenever an install is due.
                    installOrLaunchApp(homeItemEntity.getView().getPackname(), homeItemEntity, context);
                    break;
            }

        }
    }

    private void installOrLaunchApp(String packageName, HomeItemEntity homeItemEntity, Context context) {

        // When needsUpgrade reports true, the app entity is converted to a download entry and
        // shown in a dialog, and auto_download equal to 1 also triggers the dialog's fade-in.
        // startBlur casts the context to Activity.
        if (AppInfoUtils.needsUpgrade(context, packageName)) {
            DownloadAppDialog dialog = new DownloadAppDialog(context, AppConfigUtils.toDownloadEntry(homeItemEntity.getApp()),
                    homeItemEntity.getApp().getApptitle(), homeItemEntity.getJumpConfig());
            dialog.show();
            if (homeItemEntity.getApp().getAuto_download() == 1)
                dialog.getFadeInAnimation();
            dialog.startBlur((Activity) context);
        } else {
            // Otherwise the installed app is started through its package-manager launch intent.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        }
    }

    private void jumpByPackage(String packageName, HomeItemEntity homeItemEntity, Context context) {
        // Unlike installOrLaunchApp, this method catches any exception, including a failed
        // Activity cast, and logs it instead of letting it propagate.
        try {
            if (AppInfoUtils.needsUpgrade(context, packageName)) {
                // Two specific recommended packages also report their own download event before
                // the dialog opens.
                if (StringUtils.isEqual("com.pptv.tvsports", packageName)) {
                    StatisticsReporter.getInstance().reportEvent("download_tuijian_pptvsport");
                } else if (StringUtils.isEqual("com.tencent.tv.qie.qietv", packageName)) {
                    StatisticsReporter.getInstance().reportEvent("download_tuijian_qie");
                }
                DownloadAppDialog dialog = new DownloadAppDialog(context, AppConfigUtils.toDownloadEntry(homeItemEntity.getApp()),
                        homeItemEntity.getApp().getApptitle(), homeItemEntity.getJumpConfig());
                dialog.show();
                if (homeItemEntity.getApp().getAuto_download() == 1)
                    dialog.getFadeInAnimation();
                dialog.startBlur((Activity) context);
            } else { //直接跳转
                RouterInfo routerInfo = homeItemEntity.getJumpConfig();
                // The router config drives the jump, and its package name is then reported as an
                // app recommendation.
                RouterHelper.route(context, routerInfo);
                PackageDownloader.reportAppRecommend(routerInfo.getPackageName());
            }
        } catch (Exception e) {
            XLog.logThrowable(TAG, e);
        }
    }


    private static boolean checkPaymentLink(PaymentVideoInfo.LinkBean linkBean) {
        return false;
    }
}
