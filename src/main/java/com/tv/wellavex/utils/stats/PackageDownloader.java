/*
 * Turns a package name into analytics event keys and sends them through StatisticsReporter;
 * nothing here starts a download. launchDownload first looks in the live table, and a hit reports
 * that key and stops. Otherwise it picks a key from the main switch, or builds "download_" plus
 * the package. reportAppRecommend always reports a generic recommend event, then a per-app event
 * taken from StatisticsReporter's name Bundle, falling back to "APP_" plus the package.
 */
package com.tv.wellavex.utils.stats;

import android.content.Context;
import android.text.TextUtils;

public class PackageDownloader {

    public static void launchDownload(Context ctx, String pkg) {
        // Null or empty names report nothing.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        // For a package in both tables the live key wins: cn.beevideo reports
        // download_live_mifeng, not download_mifeng.
        if (tryLiveDownload(pkg)) {
            return;
        }

        String key = null;
        // Several packages can share one key, as the three gitvdemo entries all give
        // download_iqiyi.
        switch (pkg) {
            case "cooltv.tv":
                key = "download_xiaoku";
                break;
            case "net.myvst.v2":
                key = "download_vst";
                break;
            case "com.fun.tv":
                key = "download_bai_shi_tong";
                break;
            case "com.luxtone.tuzi3":
                key = "download_tu_zi";
                break;
            case "com.moretv.android":
                key = "download_dian_shi_mao";
                break;
            case "com.android.launcher1905":
                key = "download_1905";
                break;
            case "cn.com.wasu.main":
                key = "download_huashu";
                break;
            case "com.cibn.tv":
                key = "download_youku";
                break;
            case "com.ktcp.video":
                key = "download_qq";
                break;
            case "cn.beevideo":
                key = "download_mifeng";
                break;
            case "cn.cibntv.ott":
                key = "download_cibn";
                break;
            case "com.sohuott.tv.vod":
                key = "download_souhu";
                break;
            case "com.molitv.android":
                key = "download_moli";
                break;
            case "com.gitvdemoyfk.video":
            case "com.gitvdemobsl.video":
            case "com.gitvdemo.video":
                key = "download_iqiyi";
                break;
            case "tvfan.tv":
                key = "download_dianshifen";
                break;
            case "com.togic.livevideo":
                key = "download_taijie";
                break;
            case "com.yusi.app.mv4tv":
                key = "download_gaoqingmv";
                break;
            case "com.yuedong.fitness.tv":
                key = "download_yuejianshen";
                break;
            case "com.pplive.androidxl":
            case "com.pptv.tvsports":
                key = "download_pptv";
                break;
            case "com.voole.epg":
                key = "download_cibnhaoyou";
                break;
            case "com.konka.voole.video":
                key = "download_xiaok";
                break;
            case "com.starcor.mango":
                key = "download_mgtv";
                break;
            case "com.dluxtv.shafamovie":
                key = "download_shafayuanxian";
                break;
            case "com.vcinema.client.tv":
                key = "download_nangua";
                break;
            case "com.xiaodianshi.tv.yst":
                key = "download_bilibili";
                break;
            default:
                // Unlisted packages get a generated key, so org.sample.tv reports
                // download_org.sample.tv.
                key = "download_" + pkg;

        }
        // Exactly one event is reported on this path.
        StatisticsReporter.getInstance().reportEvent(key);
    }

    /**
     * Returns true only when a live key was found and its event sent, which tells launchDownload
     * to stop.
     */
    private static boolean tryLiveDownload(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        String key = getLiveDownloadKey(pkg);
        if (key == null) {
            return false;
        }

        StatisticsReporter.getInstance().reportEvent(key);
        return true;
    }

    /**
     * Returns null for packages outside the table, and that null is the signal to fall back to the
     * main switch.
     */
    private static String getLiveDownloadKey(String pkg) {
        switch (pkg) {
            case "com.vst.live":
                return "download_live_vst";
            case "com.gameabc.esportsgo":
                return "download_dianjing_go";
            case "com.panda.videolivetv":
                return "download_live_pandatv";
            case "com.gameabc.zhanqiAndroidTv":
                return "download_live_zhanqitv";
            case "com.duowan.kiwitv":
                return "download_live_huya";
            case "com.tencent.tv.qie.qietv":
                return "download_live_qie";
            case "com.ashd.live":
                return "download_live_aishang";
            case "tg.zhibodi.browser2":
                return "download_live_zhibodi";
            case "com.elinkway.tvlive2":
                return "download_live_dianshijia";
            case "com.mylove.galaxy":
                return "download_live_yunshi";
            case "com.yusi.app.mv4tv":
                return "download_gaoqingmv";
            case "com.douyu.xl.douyutv":
                return "download_live_douyu";
            case "cn.beevideo":
                return "download_live_mifeng";
            case "com.pptv.tvsports":
                return "download_live_pptv";
            case "com.moretv.android":
                return "download_live_dianshimao";
            case "tvfan.tv":
                return "download_live_dianshifen";
            case "cn.cibntv.ott":
                return "download_live_cibn";
            case "com.fasthdtv.com":
                return "download_live_flash";
            case "com.lovetv.jslive":
                return "download_live_wangluo";
        }
        return null;
    }

    public static void reportAppRecommend(String pkg) {
        // Calling getInstance before reading appNames matters, because the first call runs
        // initAppNames and fills the Bundle.
        StatisticsReporter.getInstance().reportEvent("app_tuijian");

        // getString returns null for a missing key, which isEmpty treats as empty: com.fun.tv
        // reports APP_BaiShiTong, while an unmapped package p reports APP_p.
        if (TextUtils.isEmpty(StatisticsReporter.appNames.getString(pkg))) {
            StatisticsReporter.getInstance().reportEvent("APP_" + pkg);
        } else {
            StatisticsReporter.getInstance().reportEvent(StatisticsReporter.appNames.getString(pkg));
        }
    }
}
