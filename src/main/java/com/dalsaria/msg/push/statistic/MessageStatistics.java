/*
 * Builds form parameter maps for message analytics events and posts them through PushApi.
 * reportMessageInfo sends a message id and a caller-given ctype to the message endpoint and logs
 * the server reply through PostResultLogger. The four success reporters share one endpoint, differ
 * only in which key carries the package name, and post with no callback. Every report adds the
 * device id from DeviceUtil and a fixed SDK code of 2.0.0.
 */
package com.dalsaria.msg.push.statistic;

import android.content.Context;
import android.util.Log;

import com.dalsaria.msg.push.provider.PushApi;
import com.dalsaria.msg.push.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageStatistics {

    /**
     * Created lazily on the first getInstance call and then shared; it keeps no per-call state,
     * only the two URL fields.
     */
    private static MessageStatistics instance;

    public static MessageStatistics getInstance() {

        if (instance == null) {

            instance = new MessageStatistics();
        }
        return instance;
    }

    private String tjSuccessUrl="http://stats.example/v3/public/tj_success";
    private String devtagUrl="http://stats.example/v3/public/devtag";

    /**
     * 上报消息运行信息
     */
    public void reportMessageInfo(Context context, String msgid, String ctype) {

        // MessageRunInfo is only a carrier here: its values are read straight back into the map,
        // and its toString goes to the debug log.
        MessageRunInfo runInfo = new MessageRunInfo();
        runInfo.setMsgid(msgid);
        runInfo.setCtype(ctype);

        Log.d("postMessageInfo", runInfo.toString());

        Map<String, String> params = new HashMap<String, String>();
        params.put("msgid", runInfo.getMsgid());  //消息id
        params.put("devid", DeviceUtil.getDeviceId(context));//设备id
        params.put("msgtype", "");//消息类型  暂时为空
        params.put("installtype", "");//安装类型  暂时为空
        params.put("ctype", runInfo.getCtype());//终端码
        params.put("ccode", "2.0.0");
        // PostResultLogger logs the response, whereas the success reports pass null and ignore the
        // reply.
        PushApi.getInstance().post("http://stats.example/v3/public/tj_message", params,new PostResultLogger(this));

    }

    /**
     * 上报消息接收成功
     */
    public void reportReceiveSuccess(Context context, String packageName, String msgid, String ctype) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("sdkcode", "2.0.0");
        params.put("receive_success", packageName); //当前安装包报名
        params.put("msgid", msgid);// 消息key
        // The ctype argument is sent as packagename; DBAppReceiver passes its own context's
        // package name here.
        params.put("packagename", ctype); //当前应用包名
        params.put("devid", DeviceUtil.getDeviceId(context));//设备id
        PushApi.getInstance().post(tjSuccessUrl, params, null);

    }

    /**
     * 上报消息运行
     */
    public void reportRunSuccess(Context context, String packageName, String msgid, String ctype) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("sdkcode", "2.0.0");
        params.put("run_success", packageName);//当前安装包报名
        params.put("msgid", msgid);// 消息key
        params.put("packagename", ctype); //当前应用包名
        params.put("devid", DeviceUtil.getDeviceId(context));//设备id
        PushApi.getInstance().post(tjSuccessUrl, params, null);

    }

    /**
     * 上报消息安装成功
     */
    public void reportInstallSuccess(Context context, String packageName, String msgid, String ctype) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("sdkcode", "2.0.0");
        // The key here is Install_success with a capital I, unlike the lower-case keys of the
        // other success reports.
        params.put("Install_success", packageName);//当前安装包报名
        params.put("msgid", msgid);// 消息key
        params.put("packagename", ctype); //当前应用包名
        params.put("devid", DeviceUtil.getDeviceId(context));//设备id
        PushApi.getInstance().post(tjSuccessUrl, params, null);

    }

    /**
     * 上报消息卸载成功
     */
    public void reportUninstallSuccess(Context context, String packageName, String msgid, String ctype) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("sdkcode", "2.0.0");
        params.put("uninstall_success", packageName);//当前安装包报名
        params.put("msgid", msgid);// 消息key
        params.put("packagename", ctype); //当前应用包名
        params.put("devid", DeviceUtil.getDeviceId(context));//设备id
        PushApi.getInstance().post(tjSuccessUrl, params, null);

    }
}
