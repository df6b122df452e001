/*
 * Static helpers that start this app's own screens, hand playback off to other installed apps, and
 * send related statistics. The core is jumpToThirdApp. It matches srcApp against a fixed set of
 * package names and builds an Intent in the format that package expects from mediaUrl. It then
 * reports a statistics event and starts the intent, broadcasts it, or posts it to
 * DelayedLaunchTask. openLiveApps and openLivePlayApps turn entity lists into LiveAppInfo lists
 * for FindLiveAppsActivity, while requestJumpApps asks the server for jump data and leaves the
 * outcome to LiveJumpCallback. No state is kept between calls.
 */
package com.tv.wellavex.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.LiveAppInfo;
import com.tv.wellavex.ui.live.findlive.FindLiveAppsActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.live.subject.LiveSubjectVideoActivity;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;
import com.tv.wellavex.utils.stats.PlayTracker;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：启动Activity，Intent工具类
 */
public class AppLauncher {

    /**
     * 根据Class启动Activity
     */
    public static void launchActivity(Context context, Class clazz){
        // The Intent is built from the caller's context, so clazz resolves inside this app. No
        // FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
        context.startActivity(new Intent(context,clazz));
    }

    /**
     * 根据Intent启动Activity
     */
    public static void launchIntent(Context context, Intent intent){
        // The intent is started exactly as given; its target, extras and flags are the caller's
        // responsibility.
        context.startActivity(intent);
    }

    /**
     * 上报直播添加数据
     */
    public static void sendLiveAddRequest(String aid, String appid, String livekey) {
        // Empty or null livekey, appid and aid are left out of the map rather than sent as empty
        // values, so the server only sees the keys that were supplied.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(livekey)) {
            params.put("livekey", livekey);
        }

        if (!TextUtils.isEmpty(appid)) {
            params.put("appid", appid);
        }
        if (!TextUtils.isEmpty(aid)) {
            params.put("aid", aid);
        }
        // deviceid is always sent. It is read through the application instance rather than a
        // caller context and passed through ApiClient.encrypt before the POST request goes out.
        params.put("deviceid", ApiClient.encrypt(new DeviceIdUtils().getDeviceId(TV_application.getInstance())));
        StatisticsApi.sendRequest(URLs.DES_TEST_SEND_LIVE_ADD, RequestMethod.POST, params);
    }

    /**
     * The single point where FindLiveAppsActivity is opened; both list converters below funnel
     * through it.
     */
    private static void openFindLiveApps(List<LiveAppInfo> appInfos, Context context,String title,String menuId) {
            FindLiveAppsActivity.start(appInfos, context,title,menuId);
    }

    /**
     * 打开软件
     */
    public static void openLiveApps(Context context, List<AppEntity> entities, String title, String menuId) {
        // An empty list returns without opening anything.
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        // Each entity becomes one LiveAppInfo built from its appid and param2, kept in the same
        // order, so the activity lists the apps in the order received.
        List<LiveAppInfo> liveAppInfos = new ArrayList<>(entities.size());
        for (int i = 0; i < entities.size(); i++) {
            AppEntity entity = entities.get(i);
            LiveAppInfo appInfo = new LiveAppInfo(entity.getAppid(), entity.getParam2());
            liveAppInfos.add(appInfo);
        }
        openFindLiveApps(liveAppInfos, context,title,menuId);
    }


    /**
     * 根据packageName发送直播应用跳转请求
     */
    public static void requestJumpApps(Context context, String packageName, String title, String category, String menuId) {
        // The request always carries one LiveAppInfo with the fixed id "850" and the given title.
        // packageName is not sent; it is held in the callback to choose between opening the route
        // and offering a download once the reply arrives.
        ArrayList<LiveAppInfo> jumpApps = new ArrayList<>();
        LiveAppInfo jumpApp = new LiveAppInfo("850", title);
        jumpApps.add(jumpApp);
        ApiRequests.getLiveJumpApps(jumpApps, new LiveJumpCallback(context, packageName));
    }

    /**
     * 聚合视频的跳转方法
     */
    public static void jumpToThirdApp(Context context, String srcApp, String mediaUrl, String catId, String tag, String cid, boolean isSendMessage, int mPlayerMode) {
        // Both srcApp and mediaUrl are required. If either is empty, the method returns before any
        // statistics event or play tracking.
        if (StringUtils.isEmpty(srcApp) || StringUtils.isEmpty(mediaUrl)) {
            return;
        }
        // intent stays null when srcApp matches no branch or when a branch's mediaUrl format check
        // fails. Nothing is launched then, but PlayTracker below still records the play.
        Intent intent = null;
        if (srcApp.equals("net.myvst.v2")) {
            //VST
            StatisticsReporter.getInstance().reportEvent("APP_VST");
            // The app is addressed by action plus package, with mediaUrl passed as the uuid extra.
            intent = new Intent("myvst.intent.action.MediaDetail");
            intent.setPackage(srcApp);
            intent.putExtra("uuid", mediaUrl);
            intent.putExtra("go_to_detial", "go_to_detial");

        } else if (srcApp.equals("com.fun.tv")) {

            //百世通
            StatisticsReporter.getInstance().reportEvent("APP_BaiShiTong");
            // An explicit component is used. mediaUrl travels inside a nested Bundle under
            // mediaInfo, together with fixed act and pac values naming this app.
            ComponentName bst = new ComponentName("com.fun.tv",
                    "org.cocos2dx.javascript.AppActivity");
            intent = new Intent();
            intent.setComponent(bst);
            Bundle bundle = new Bundle();
            bundle.putString("mediaUrl", mediaUrl);
            bundle.putString("act", "com.tv.wellavex." + "FindAppsActivity");
            bundle.putString("pac", "com.tv.wellavex.old");
            intent.putExtra("mediaInfo", bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        } else if (srcApp.equals("com.luxtone.tuzi3")) {

            // 兔子
            StatisticsReporter.getInstance().reportEvent("APP_TuZi");
            intent = new Intent();
            intent.setComponent(new ComponentName("com.luxtone.tuzi3",
                    "com.luxtone.tuzi3.activity.Main"));
            intent.putExtra("page", "com.luxtone.tuzi3.page.detail.MediaDetailPage");
            intent.putExtra("mediaId", mediaUrl);

        } else if (srcApp.equals("com.moretv.android")) {

            //电视猫
            StatisticsReporter.getInstance().reportEvent("APP_DianShiMao");
            intent = new Intent();
            intent.setAction("moretv.action.applaunch");
            Bundle data = new Bundle();
            data.putString("Data", mediaUrl);
            data.putInt("ReturnMode", 0);
            intent.putExtras(data);

        } else if (srcApp.equals("cn.com.wasu.main")) {
            //华数tv
            String[] temp = mediaUrl.split("&");
            if (temp.length == 2) {
                StatisticsReporter.getInstance().reportEvent("APP_Huashu");
                intent = new Intent("com.wasu.openpage");
                String id = TextUtils.isEmpty(temp[0]) ? "" : "Detail_" + temp[0];
                intent.putExtra("layoutCode", id);
                intent.putExtra("url", "");
                intent.putExtra("extra", temp[1]);
            }

        } else if (srcApp.equals("com.cibn.tv")) {
            //优酷，按版本号选择跳转协议
            StatisticsReporter.getInstance().reportEvent("APP_youku");
            // The installed version code picks the deep-link format. Above 1904001 the newer
            // scheme carries mediaUrl as the id parameter; otherwise the older scheme carries it
            // as showid. The event was reported before this check, so it counts in both cases.
            if (AppInfoUtils.getVersionCode(TV_application.getInstance(), "com.cibn.tv") > 1904001) {
                intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("ykott://tv/detail?url=tv/v3/show/detail?id="
                                + mediaUrl + "&fullscreen=false&from=acmetv"));
            } else {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("cykew://detail?showid=" + mediaUrl));
            }
        } else if (srcApp.equals("com.ktcp.video")) {

            //腾讯视频
            StatisticsReporter.getInstance().reportEvent("APP_qq");
            // Every extra except cover_id is a fixed value; mediaUrl is passed as the cover id.
            intent = new Intent("com.tencent.qqlivetv.open");
            intent.putExtra("pull_from", "101000");
            intent.putExtra("action", "1");
            intent.setPackage("com.ktcp.video");
            intent.putExtra("cover_id", mediaUrl);
            intent.putExtra("version", "1");
            intent.putExtra("episode_idx", "0");

        } else if (srcApp.equals("cn.beevideo")) {
            //蜜蜂
            StatisticsReporter.getInstance().reportEvent("APP_mifeng");
            intent = new Intent("com.mipt.videohj.intent.action.VOD_DETAIL_ACTION");
            intent.putExtra("videoId", mediaUrl);
            intent.putExtra("channeled", "2");
            intent.putExtra("pipelId", "3");
        } else if (srcApp.equals("cn.cibntv.ott")) {
            //cibn
            StatisticsReporter.getInstance().reportEvent("APP_cibn");
            intent = new Intent("cn.cibntv.ott.splash.action");
            intent.putExtra("home_launch", true);
            intent.putExtra("id", mediaUrl);
            intent.putExtra("action", "open_movie_detail_page");
            intent.putExtra("actionParams", "");
        } else if (srcApp.equals("com.sohuott.tv.vod")) {
            //搜狐
            String[] temp = mediaUrl.split("&");
            if (temp.length == 3) {
                StatisticsReporter.getInstance().reportEvent("APP_souhu");
                intent = new Intent("com.sohuott.tv.vod.action.DETAIL");
                intent.putExtra("aid", Integer.valueOf(temp[0]));
                int type = TextUtils.isEmpty(temp[1]) ? 0 : Integer.valueOf(temp[1]);
                intent.putExtra("video_type", type);
                int source = TextUtils.isEmpty(temp[2]) ? 3 : Integer.valueOf(temp[2]);
                intent.putExtra("source_id", source);//默认为3
            }
        } else if (srcApp.equals("com.molitv.android")) {
            //茉莉
            StatisticsReporter.getInstance().reportEvent("APP_moli");
            // Starts the target's launcher activity explicitly, passing mediaUrl as value together
            // with type 1 and this app's package name.
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName("com.molitv.android",
                    "com.molitv.android.activity.LauncherActivity");
            intent.setComponent(cn);
            intent.putExtra("appName", "com.tv.wellavex.old");
            intent.putExtra("type", 1);
            intent.putExtra("value", mediaUrl);


        } else if (srcApp.equals("com.gitvdemo.video")) {
            //爱奇艺
            StatisticsReporter.getInstance().reportEvent("APP_iqiyi");
            intent = new Intent("com.gitvdemo.video.action.ACTION_DETAIL");
            Bundle bundle = new Bundle();
            bundle.putString("playInfo", mediaUrl);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (srcApp.equals("com.gitvdemoyfk.video")) {
            //爱奇艺
            StatisticsReporter.getInstance().reportEvent("APP_iqiyi");
            intent = new Intent("com.gitvdemoyfk.video.action.ACTION_DETAIL");
            Bundle bundle = new Bundle();
            bundle.putString("playInfo", mediaUrl);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (srcApp.equals("com.gitvdemobsl.video")) {
            //爱奇艺
            StatisticsReporter.getInstance().reportEvent("APP_iqiyi");
            intent = new Intent("com.gitvdemobsl.video.action.ACTION_DETAIL");
            Bundle bundle = new Bundle();
            bundle.putString("playInfo", mediaUrl);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (srcApp.equals("tvfan.tv")) {
            //电视粉
            StatisticsReporter.getInstance().reportEvent("APP_dianshifen");
            // An explicit component combined with the VIEW action; mediaUrl is the program series
            // id.
            intent = new Intent();
            ComponentName componentName = new ComponentName("tvfan.tv",
                    "tvfan.tv.Bootloader");
            intent.setComponent(componentName);
            //节目id
            intent.putExtra("programSeriesId", mediaUrl);
            intent.putExtra("actName", "OPEN_DETAIL");
            intent.setAction("android.intent.action.VIEW");

        } else if (srcApp.equals("com.togic.livevideo")) {
            //泰捷
            String[] temp = mediaUrl.split("&");
            // Two parts are required: the first becomes the category id and the second the program
            // id, with the episode fixed to "0". The event is reported only when the format holds.
            if (temp.length == 2) {
                StatisticsReporter.getInstance().reportEvent("APP_taijie");
                intent = new Intent();
                intent.setAction("togic.intent.action.LIVE_VIDEO.PROGRAM_INFO");
                intent.putExtra("intent.extra.CATEGORY_ID", temp[0]);
                intent.putExtra("intent.extra.PROGRAM_ID", temp[1]);
                intent.putExtra("intent.extra.episode", "0");
                intent.putExtra("togic_create_flag", 1);

            }

        } else if (srcApp.equals("com.yuedong.fitness.tv")) {
            //悦动健身
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Uri.parse does not encode, so mediaUrl is appended to course_id as raw text and must
            // already be URI-safe.
            intent.setData(Uri.parse("yuefitnesscourse://paly?course_id=" + mediaUrl));
            StatisticsReporter.getInstance().reportEvent("APP_yuejianshen");

        } else if (srcApp.equals("com.pplive.androidxl")) {
            //pptv
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("pptv.atv://com.pplive.androidtv/detail?channel_id=" + mediaUrl));
            intent.addCategory("android.intent.category.BROWSABLE");
            StatisticsReporter.getInstance().reportEvent("APP_pptv");

        } else if (srcApp.equals("com.voole.epg")) {
            //cibn 好友
            intent = new Intent();
            intent.setAction("com.voole.epg.action.Detail");
            intent.putExtra("intentMid", mediaUrl);
            StatisticsReporter.getInstance().reportEvent("APP_cibnhaoyou");

        } else if (srcApp.equals("com.konka.voole.video")) {
            //小K电视
            intent = new Intent();
            // No package, component or action is set, so the data URI alone selects the handler.
            // mediaUrl is appended as raw query text after action=1&.
            intent.setData(Uri.parse("KONKA_VOOLE://?action=1&" + mediaUrl));
            StatisticsReporter.getInstance().reportEvent("APP_xiaok");

        } else if (srcApp.equals("com.starcor.mango")) {
            //芒果
            String[] temp = mediaUrl.split("&");
            // Needs at least two parts, kind and id, with an optional third part for childId. This
            // intent is later sent as a broadcast. Broadcasts skip stopped packages by default,
            // and FLAG_INCLUDE_STOPPED_PACKAGES lets a stopped receiver still get it.
            if (temp.length >= 2) {
                intent = new Intent();
                intent.setAction("com.starcor.mango");
                intent.putExtra("cmd_ex", "mgtv_jump");
                intent.putExtra("jumpKind", temp[0]);
                intent.putExtra("jumpId", temp[1]);
                intent.putExtra("action_source_id", "1002");
                if (temp.length > 2) {
                    intent.putExtra("childId", temp[2]);
                }
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                StatisticsReporter.getInstance().reportEvent("APP_mgtv");
            }

        } else if (srcApp.equals("com.vcinema.client.tv")) {
            //南瓜
            StatisticsReporter.getInstance().reportEvent("APP_nangua");
            // The event is reported before the format check. Both parts are parsed as integers, so
            // "7&3" gives ALBUM_ID 7 and CATEGORY_ID 3.
            String[] temp = mediaUrl.split("&");
            if (temp.length == 2) {
                intent = new Intent("vcinema.intent.action.outOpen.toPlay");
                intent.putExtra("ALBUM_ID", Integer.valueOf(temp[0]));
                intent.putExtra("PAGE_CODE", "KS");
                intent.putExtra("CATEGORY_ID", Integer.valueOf(temp[1]));

            }

        } else if (srcApp.equals("com.android.launcher1905")) {
            //1905
            StatisticsReporter.getInstance().reportEvent("APP_1905");
            // mediaUrl goes into a nested activityBundle as filmId, addressed to an explicit
            // detail activity.
            intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("filmId", mediaUrl);
            bundle.putString("source", "thirdApp");
            intent.putExtra("activityBundle", bundle);
            intent.setComponent(new ComponentName("com.android.launcher1905",
                    "com.android.launcherxc1905.filmnew.NewFilmDetailActivity"));

        } else if (srcApp.equals("com.dluxtv.shafamovie")) {
            //沙发
            StatisticsReporter.getInstance().reportEvent("APP_shafayuanxian");
            intent = new Intent();
            ComponentName componentName = new ComponentName("com.dluxtv.shafamovie",
                    "com.dluxtv.shafamovie.activity.DanBeiActivity");
            intent.setComponent(componentName);
            intent.setAction("com.dluxtv.shafamovie.activity.DanBeiActivity");
            intent.putExtra("vid", mediaUrl);
        } else if ("net.cibntv.ott.sk".equals(srcApp)) {
            StatisticsReporter.getInstance().reportEvent("APP_4K");
            intent = new Intent();
            intent.setComponent(new ComponentName("net.cibntv.ott.sk", "net.cibntv.ott.sk.activity.LoadingActivity"));
            intent.putExtra("startMode", "SKIP");
            // contentId comes from the first part. A second part of "1" or "2" picks the single or
            // serial detail startType, and any other value leaves startType unset. With fewer than
            // two parts, only startMode SKIP is sent.
            if (!TextUtils.isEmpty(mediaUrl)) {
                String[] arr = mediaUrl.split("&");
                if (arr != null && arr.length >= 2) {
                    intent.putExtra("contentId", arr[0]);
                    if ("1".equals(arr[1])) {
                        intent.putExtra("startType", "SingleDetail");
                    }
                    if ("2".equals(arr[1])) {
                        intent.putExtra("startType", "SerialDetail");
                    }
                }
            }
        }
        if (intent != null) {
            // Added to every built intent, because starting an activity from a non-Activity
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Only com.gitvdemo.video with isSendMessage set is delayed, by 1000 ms through
                // DelayedLaunchTask. new Handler() binds to the calling thread's Looper, so this
                // path needs a thread that has one, normally the main thread.
                if (isSendMessage && srcApp.equals("com.gitvdemo.video")) {
                    //爱奇艺延时1000ms启动
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedLaunchTask(srcApp, context, intent), 1000);
                } else {
                    //芒果通过广播跳转
                    if (srcApp.equals("com.starcor.mango")) {
                        // This package is reached by broadcast rather than by starting an
                        // activity.
                        context.sendBroadcast(intent);
                    } else {
                        context.startActivity(intent);
                    }
                }


            } catch (Exception e) {
                // A failed launch, such as no activity matching the intent, is only printed. Play
                // tracking below still runs.
                e.printStackTrace();
            }
        }
        // Reached whenever the early return at the top was passed, whether or not an intent was
        // built or launched.
        PlayTracker.playVideo(catId, tag, mPlayerMode);
    }

    public static void openLiveSubject(Context context, String tid) {

        // Opens this app's subject screen with tid as the only extra.
        Intent intent = new Intent(context, LiveSubjectVideoActivity.class);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    public static void openShopping(Context context, String catid, String userCatId, String url) {
        // userCatId is passed under the extra key channId, not under its own name.
        Intent intent = new Intent(context, ShoppingActivity.class);
        intent.putExtra("catid", catid);
        intent.putExtra("channId", userCatId);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openLivePlayApps(Context context, List<PlayViewEntity.livePlayData> liveRel, String id, String title) {
        // Mirrors openLiveApps for livePlayData entries. Each becomes a LiveAppInfo from appid and
        // param2 in order, and an empty list opens nothing.
        if (CollectionUtils.isEmpty(liveRel)) {
            return;
        }
        List<LiveAppInfo> liveAppInfos = new ArrayList<>(liveRel.size());
        for (int i = 0; i < liveRel.size(); i++) {
            PlayViewEntity.livePlayData entity = liveRel.get(i);
            LiveAppInfo appInfo = new LiveAppInfo(entity.getAppid(), entity.getParam2());
            liveAppInfos.add(appInfo);
        }
        openFindLiveApps(liveAppInfos, context, id, title);
    }

    public static void launchPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity; both cases end silently.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    public static void reportAndLaunchApp(Context context, String srcApp, String tag) {

        if (TextUtils.isEmpty(srcApp)) {
            return;
        }

        // The statistics call comes before the launch and is made whether or not the package turns
        // out to be launchable.
        StatisticsApi.noOp(tag, srcApp);

        launchPackage(context, srcApp);

    }

}
