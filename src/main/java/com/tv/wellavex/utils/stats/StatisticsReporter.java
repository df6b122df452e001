/*
 * Lazily created singleton that forwards analytics events to Umeng's MobclickAgent and
 * TalkingData's TCAgent, using the application instance as context. It also holds a public static
 * Bundle mapping package names to app event names. The constructor fills that Bundle, so it stays
 * empty until getInstance has been called once, and readers must call getInstance first.
 */
package com.tv.wellavex.utils.stats;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalsaria.xlog.XLog;
import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.TV_application;
import com.umeng.analytics.MobclickAgent;

/**
 * Used to maintain statistics reports.
 */
public class StatisticsReporter {

    private static StatisticsReporter instance = null;

    private StatisticsReporter() {
        initAppNames();
    }

    /**
     * Synchronized, so concurrent first calls create only one instance and fill the Bundle once.
     */
    synchronized public static StatisticsReporter getInstance() {
        if (null == instance) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    /**
     * Reports the event to Umeng and TalkingData.
     */
    public void reportEvent(String event) {
        // Null or empty events are dropped before logging.
        if (!TextUtils.isEmpty(event)) {
            XLog.debug("statisticsTest", "友盟：" + event);
            MobclickAgent.onEvent(TV_application.getInstance(), event);
            TCAgent.onEvent(TV_application.getInstance(), event);
        }
    }

    /**
     * Reports the event with a label to Umeng.
     */
    public void reportEventWithLabel(String event, String label) {
        // Nothing is sent if either part is null or empty; the debug log joins event and label
        // with no separator.
        if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(label)) {
            XLog.debug("statisticsTest", "友盟：" + event + label);
            MobclickAgent.onEvent(TV_application.getInstance(), event, label);
        }
    }

    /**
     * Several packages share a name, such as the three gitvdemo entries mapping to APP_iqiyi.
     */
    public static Bundle appNames = new Bundle();

    /**
     * Runs only from the constructor, so once per process.
     */
    private void initAppNames() {
        appNames.putString("net.myvst.v2", "APP_VST");
        appNames.putString("com.fun.tv", "APP_BaiShiTong");
        appNames.putString("com.luxtone.tuzi3", "APP_TuZi");
        appNames.putString("com.moretv.android", "APP_DianShiMao");
        appNames.putString("cn.com.wasu.main", "APP_Huashu");
        appNames.putString("com.cibn.tv", "APP_youku");
        appNames.putString("com.ktcp.video", "APP_qq");
        appNames.putString("cn.beevideo", "APP_mifeng");
        appNames.putString("cn.cibntv.ott", "APP_cibn");
        appNames.putString("com.sohuott.tv.vod", "APP_souhu");
        appNames.putString("com.molitv.android", "APP_moli");
        appNames.putString("com.gitvdemobsl.video", "APP_iqiyi");
        appNames.putString("com.gitvdemoyfk.video", "APP_iqiyi");
        appNames.putString("com.gitvdemo.video", "APP_iqiyi");
        appNames.putString("tvfan.tv", "APP_dianshifen");
        appNames.putString("com.togic.livevideo", "APP_taijie");
        appNames.putString("com.yuedong.fitness.tv", "APP_yuejianshen");
        appNames.putString("com.pplive.androidxl", "APP_pptv");
        appNames.putString("com.voole.epg", "APP_cibnhaoyou");
        appNames.putString("com.konka.voole.video", "APP_xiaok");
        appNames.putString("com.starcor.mango", "APP_mgtv");
        appNames.putString("com.vcinema.client.tv", "APP_nangua");
        appNames.putString("com.android.launcher1905", "APP_1905");
        appNames.putString("com.dluxtv.shafamovie", "APP_shafayuanxian");
        appNames.putString("net.cibntv.ott.sk", "APP_4K");
        appNames.putString("cooltv.tv", "APP_xiaoku");
        appNames.putString("com.xiaodianshi.tv.yst", "APP_bilibili");
        appNames.putString("com.pptv.tvsports", "APP_pptv");
    }
}
