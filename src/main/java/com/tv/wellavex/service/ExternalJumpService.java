/*
 * Handles an external jump request. It takes a channel, a video id and a target package from the
 * intent, asks the server which players can show that video, and hands the player whose jump
 * config matches the package to RouterHelper. Each outcome is broadcast as an integer code to
 * receivers holding the jump callback permission: 201 for missing extras, 202 for an unknown
 * channel, 203 for a request error, 206 for an empty result and 207 for no match. Otherwise the
 * code the router returns is sent. The network result reaches JumpSubscriber, which calls back
 * into findMatchingRouter and jumpTo.
 */
package com.tv.wellavex.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.request.UrlRequest;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailPlayerOrderResponse;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.api.HostUrls;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;

import io.reactivex.Observable;

import java.util.List;

public class ExternalJumpService extends IntentService {

    //接收百度应用跳转相关参数
    public static final String TAG = ExternalJumpService.class.getSimpleName();
    /**
     * These fields outlive a single request, so a null intent leaves the previous request's values
     * in place.
     */
    private String channel;
    private String videoId;
    private String jumpPackage;

    /**
     * One Intent is reused for every callback; its action and code extra are overwritten each
     * time.
     */
    private Intent callbackIntent;

    public ExternalJumpService() {
        // This name only labels the IntentService worker thread.
        super("BaiduJumpService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XLog.debug(TAG, "baiduJumpService onCreate");
    }

    public void sendCallback(int state) {
        if (callbackIntent == null) {
            callbackIntent = new Intent();
        }
        callbackIntent.setAction("broadcast_jump_callback_action");
        callbackIntent.putExtra("extra_jump_callback_code", state);
        sendBroadcast(callbackIntent, "com.tv.wellavex.permissions.JUMP_CALLBACK_BROADCAST");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        XLog.debug(TAG, "onHandleIntent");
        if (intent != null) {
            channel = intent.getStringExtra("extra_channel");
            videoId = intent.getStringExtra("extra_video_id");
            jumpPackage = intent.getStringExtra("extra_jump_package");
        }
        // All three extras must be non-empty; otherwise 201 is reported and no request is made.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(videoId) || TextUtils.isEmpty(jumpPackage)) {
            sendCallback(201);
            return;
        }
        XLog.debug(TAG, "channel:" + channel + ",videoId:" + videoId + ",jumpPackage:" + jumpPackage);
        if ("baidu".equals(channel)) { //合作方标识，用来区分是百度应用过来的
            XLog.debug(TAG, "---耗时任务开始---");

            // The method returns once subscribed. JumpSubscriber handles the result later on the
            // observe scheduler, with the package of this intent, as the next intent may replace
            // the fields before then.
            buildDetailRequest(videoId)               //构建联网请求
                    .observeOn(SchedulerCompat.observeScheduler())         //观察线程
                    .subscribe(new JumpSubscriber(this, jumpPackage))  //观察者
            ;
        } else {
            sendCallback(202);
        }
    }

    /**
     * Builds a GET to the players endpoint with the video id as aid and empty player and installed
     * values. The response is parsed as DetailPlayerOrderResponse and mapped to its item list by
     * extractItems.
     */
    private Observable<List<PlayerItemDetailEntity>> buildDetailRequest(String aid) {
        return UrlRequest.create(HostUrls.resolveUrl(ApiEndpoints.VideoPaths.PLAYERS))
                .get()
                .addParameter("aid", aid)                 //设置aid
                .addParameter("player", "")
                .addParameter("installed", "")
                .observable(DetailPlayerOrderResponse.class)    //指定好需要返回的response数据类
                .compose(SchedulerCompat.subscribeScheduler())         //请求在异步下进行
                // 针对返回的格式统一处理为相应的Model
                .compose(BaseInteractor.responseTransformer(this::extractItems));
    }

    /** 将模型中的items提取出来，作成一般的返回数据 */
    private List<PlayerItemDetailEntity> extractItems(DetailPlayerOrderResponse response) {
        XLog.debug(TAG, "call response!!!");
        // Empty or missing items are reported with 206, yet the list is still returned and passed
        // on to the subscriber.
        if (CollectionUtils.isEmpty(response.getItems())) {
            XLog.debug(TAG, "response.getItems() null");
            sendCallback(206);
        }
        return response.getItems();
    }

    /** 获取对应应用的跳转方式 */
    RouterInfo findMatchingRouter(List<PlayerItemDetailEntity> result, String jumpPackage) {
        if (!CollectionUtils.isEmpty(result)) {
            XLog.debug(TAG, "result getItems() size:" + result.size());
            // Entries are checked in the order the server sent them, and the first match wins.
            for (PlayerItemDetailEntity item : result) {
                RouterInfo info = item.getJumpConfig();
                if (info == null) continue; // the app's own player carries no jumpConfig
                // a request for com.ktcp.svideo is served by the com.ktcp.video entry
                if ("com.ktcp.video".equals(info.getPackageName()) && "com.ktcp.svideo".equals(jumpPackage)) {
                    // The matched entry is renamed in place, so the returned RouterInfo launches
                    // the package the caller asked for.
                    info.setPackageName("com.ktcp.svideo");
                    return info;
                }
                if (jumpPackage.equals(info.getPackageName())) {
                    XLog.debug(TAG, "package:" + info.getPackageName());
                    return info;
                }
            }
        }
        return null;
    }

    /** 跳转到各个应用 */
    void jumpTo(RouterInfo info) {
        int callbackCode = RouterHelper.route(this, info);
        // Every branch leaves the code as RouterHelper returned it, so 204, 205 and any other
        // value are broadcast unchanged.
        if (callbackCode != 200) {
            switch (callbackCode) {
                case 204:
                    callbackCode = 204;
                    break;
                case 205:
                    callbackCode = 205;
                    break;
                default:
                    break;
            }
        } else {
            callbackCode = 200;
        }
        sendCallback(callbackCode);
    }
}
